package appinfo

import config.ConfigContext

/** This app's own package facts. */
object AppInfo {

    /** The installed version name ("" when the package manager does not know it). */
    @JvmStatic
    fun getAppVersionName(): String {
        val context = ConfigContext.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}

package config

import com.torlanix.R

/**
 * App-wide settings that come with the app itself.
 */
object AppSettings {

    /**
     * True for the app's own link schemes: its package name and its referral scheme
     * (string ref_scheme), in any case.
     */
    @JvmStatic
    fun isAppScheme(scheme: String?): Boolean {
        if (scheme == null) return false
        val context = ConfigContext.context
        return scheme.equals(context.packageName, ignoreCase = true) ||
            scheme.equals(context.getString(R.string.ref_scheme), ignoreCase = true)
    }
}

package buildinfo

import android.content.pm.ApplicationInfo
import config.ConfigContext

/** Facts about the running build. */
class BuildInfo private constructor() {

    /** Whether this is a debuggable build. */
    fun isInDebug(): Boolean = ConfigContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        @JvmStatic
        val instance = BuildInfo()
    }
}

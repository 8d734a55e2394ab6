package environment

import config.ConfigContext

/** Facts about the running build of the app. */
object RuntimeEnv {
    /** Whether this is a debuggable build. */
    @JvmStatic
    fun isDebugBuild(): Boolean =
        (ConfigContext.context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
}

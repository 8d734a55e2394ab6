package appmodule

import config.ConfigContext
import prefs.AppPreferences

/**
 * App-wide services for parts that have no context of their own.
 */
class AppModule private constructor() {

    /** The version of the member's last login, as the login stored it in the app's preferences. */
    fun versionProvider(): VersionProvider = object : VersionProvider {
        override fun getServerVersion(): String? =
            AppPreferences(ConfigContext.context).getString(LAST_LOGIN_VERSION, null)?.replace("v", "")
    }

    companion object {
        /** Written by the login (MemberSessionManager.saveLastLoginVersion). */
        const val LAST_LOGIN_VERSION = "com.torlanix.module.login.last.login.version"

        private val instance = AppModule()

        @JvmStatic
        fun getInstance(): AppModule = instance
    }
}

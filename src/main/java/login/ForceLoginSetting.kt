package login

import config.ConfigContext

/**
 * The shop's forced-login setting: when it is on, a visitor who is not logged in is asked to log
 * in on the main screen. The welcome screen stores the shop's value under [KEY_ENABLED] in the
 * settings preferences (config.ConfigContext); it is off until then.
 */
object ForceLoginSetting {

    /** Key of the shop's forced-login switch. */
    const val KEY_ENABLED = "com.torlanix.force.login.enabled"

    /** True when the shop requires members to log in. */
    @JvmStatic
    fun isEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_ENABLED, false)

    /** True when a login is still needed: no member is logged in. */
    @JvmStatic
    fun isRequired(): Boolean = !LoginManager.isLogin()
}

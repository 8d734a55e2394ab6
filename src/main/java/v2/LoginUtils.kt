package v2

import login.ForceLoginSetting

/** Whether the app must send the visitor to log in before anything else. */
object LoginUtils {

    /** True when the shop requires a login (login.ForceLoginSetting) and no member is logged in. */
    @JvmStatic
    fun isLoginRequired(): Boolean = ForceLoginSetting.isEnabled() && ForceLoginSetting.isRequired()
}

package login

import android.content.Context
import config.ConfigContext
import app.facebook.FacebookComponent
import app.member.session.MemberSessionManager
import utils.LoginHelper

/** The member's login state for code without a Context at hand, logging the member out, and the login screen. */
object LoginManager {

    /** True when a member is logged in (see [LoginHelper.isLoggedIn]). */
    @JvmStatic
    fun isLogin(): Boolean = LoginHelper.isLoggedIn(ConfigContext.context)

    /**
     * How the member logged in. The app keeps no login type: a session here comes from the phone
     * number and password login (the LINE and Facebook logins don't finish here).
     */
    @JvmStatic
    fun isPasswordLogin(): Boolean = isLogin()

    @JvmStatic
    fun isLineLogin(): Boolean = false

    @JvmStatic
    fun isFacebookLogin(): Boolean = false

    @JvmStatic
    fun isThirdPartyLogin(): Boolean = false

    /** Logs the member out through the member session (app.member.session.MemberSessionManager). */
    @JvmStatic
    fun logout(context: Context) {
        MemberSessionManager(context, FacebookComponent.getInstance()).logout()
    }

    /** Logs the member out, for code without a Context at hand. */
    @JvmStatic
    fun logout() = logout(ConfigContext.context)

    /** The login screen's class (the login module's LoginMainActivity), to start it by an explicit intent. */
    @JvmStatic
    val loginMainClass: Class<*>
        get() = Class.forName(LOGIN_MAIN_ACTIVITY)

    private const val LOGIN_MAIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"
}

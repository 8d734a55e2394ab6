package memberinfo

import androidx.core.content.edit
import config.ConfigContext

/**
 * Keeps the member's login account in the app's preferences and the password in memory only, never
 * on disk; holds the store of the member's data loaded after login ([storeListView]) and the login
 * screen's failure callback ([loginCallback]).
 */
class MemberInfoStore private constructor() {

    /** Told when the calls after a successful login failed; [registerFlow] for a registration. */
    fun interface LoginCallback {
        fun onLoginFailed(registerFlow: Boolean)
    }

    /** Stores the member data that the after-login calls bring. */
    val storeListView: MemberDataView? = MemberDataView()

    /** Set by the login screen while it is shown. */
    var loginCallback: LoginCallback? = null

    fun setAccount(account: String) {
        ConfigContext.preferences.edit { putString(KEY_ACCOUNT, account) }
    }

    private var password: String? = null

    fun setPassword(password: String) {
        this.password = password
    }

    companion object {
        private const val KEY_ACCOUNT = "com.torlanix.memberinfo.account"
        private val instance = MemberInfoStore()

        @JvmStatic
        fun getInstance(): MemberInfoStore = instance

        @JvmStatic
        fun get(): MemberInfoStore = instance
    }
}

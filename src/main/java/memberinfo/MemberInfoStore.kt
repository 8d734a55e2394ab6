package memberinfo

import androidx.core.content.edit
import config.ConfigContext

/** Keeps the member's login account and password in the app's preferences. */
class MemberInfoStore private constructor() {

    fun setAccount(account: String) {
        ConfigContext.preferences.edit { putString(KEY_ACCOUNT, account) }
    }

    fun setPassword(password: String) {
        ConfigContext.preferences.edit { putString(KEY_PASSWORD, password) }
    }

    companion object {
        private const val KEY_ACCOUNT = "com.torlanix.memberinfo.account"
        private const val KEY_PASSWORD = "com.torlanix.memberinfo.password"
        private val instance = MemberInfoStore()

        @JvmStatic
        fun getInstance(): MemberInfoStore = instance
    }
}

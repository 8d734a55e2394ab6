package login

import android.content.Context
import config.ConfigContext
import memberstore.PreferenceStore
import utils.LoginHelper

/** The member's login state for code without a Context at hand, and logging the member out. */
object LoginManager {

    /** True when a member is logged in (see [LoginHelper.isLoggedIn]). */
    @JvmStatic
    fun isLogin(): Boolean = LoginHelper.isLoggedIn(ConfigContext.context)

    /** Logs the member out: the stored member token is removed. */
    @JvmStatic
    fun logout(context: Context) {
        PreferenceStore.from(context).memberToken = null
    }
}

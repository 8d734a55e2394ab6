package login

import app.core.PreferenceStore

/** Whether a member is logged in (a member code is stored). */
object LoginState {
    @JvmStatic
    fun isLoggedIn(): Boolean = !PreferenceStore().getMemberCode().isNullOrEmpty()
}

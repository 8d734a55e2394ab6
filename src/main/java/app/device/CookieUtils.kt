package app.device

import android.content.Context
import app.core.PreferenceStore

/** The member login state as the app stores it. */
object CookieUtils {
    /** Whether a member is logged in (a member code is stored). */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = !PreferenceStore().getMemberCode().isNullOrEmpty()
}

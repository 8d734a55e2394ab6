package memberstore

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's login preferences. The member token (the AUTH value the backend gave at login) is
 * stored here, and its presence is what "logged in" means throughout the app
 * (utils.LoginHelper, login.LoginManager).
 */
class PreferenceStore(val prefs: SharedPreferences) {

    companion object {
        /** Name of the preferences file. */
        const val NAME = "com.torlanix.login"

        /** Key of the member token. */
        const val KEY_MEMBER_TOKEN = "com.torlanix.cookie.auth"

        /** The login preferences of the app that [context] belongs to. */
        @JvmStatic
        fun from(context: Context): PreferenceStore =
            PreferenceStore(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))
    }

    /** The member token, or null when no member is logged in. Setting null removes it. */
    var memberToken: String?
        get() = prefs.getString(KEY_MEMBER_TOKEN, null)
        set(value) {
            // commit, so a login or logout is on disk before the next screen reads it.
            if (value == null) {
                prefs.edit().remove(KEY_MEMBER_TOKEN).commit()
            } else {
                prefs.edit().putString(KEY_MEMBER_TOKEN, value).commit()
            }
        }
}

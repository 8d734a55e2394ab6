package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences file: the device GUID ("com.torlanix.app.guid") and the logged-in
 * member's ids and code ("com.login.member.member.*"), read through app.core.PreferenceStore.
 */
class AppPreferences(context: Context) :
    SharedPreferences by context.getSharedPreferences(NAME, Context.MODE_PRIVATE) {

    companion object {
        /** Name of the preferences file. */
        const val NAME = "com.torlanix.app"
    }
}

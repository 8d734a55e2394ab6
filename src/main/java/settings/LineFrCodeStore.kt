package settings

import android.content.Context
import prefs.DefaultPrefs

/**
 * The LINE "fr" code the app was opened with (from a LINE friend link), kept until the main
 * screen has sent it to the backend. An empty string means none is waiting.
 */
class LineFrCodeStore(context: Context) {

    companion object {
        /** Key of the waiting code in the default preferences. */
        const val KEY_FR_CODE = "com.torlanix.line.fr.code"
    }

    private val prefs = DefaultPrefs.get(context)

    /** The waiting code, or "" when none is waiting. */
    var frCode: String
        get() = prefs.getString(KEY_FR_CODE, null) ?: ""
        set(value) {
            prefs.edit().putString(KEY_FR_CODE, value).apply()
        }
}

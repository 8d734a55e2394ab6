/*
 * Writes one Boolean to the given preferences; apply() saves it to disk asynchronously.
 */
package preferences

import android.content.SharedPreferences

/** Small writes to SharedPreferences. */
object PrefsUtils {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

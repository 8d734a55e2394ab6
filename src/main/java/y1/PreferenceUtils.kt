package y1

import android.content.SharedPreferences

/** Small SharedPreferences helpers. */
object PreferenceUtils {
    /** Writes [value] under [key] at once. */
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }
}

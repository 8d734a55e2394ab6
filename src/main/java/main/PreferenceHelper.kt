package main

import android.content.SharedPreferences

/** Small writes into a preferences file. */
object PreferenceHelper {

    /** Stores [value] under [key] in [prefs]. */
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

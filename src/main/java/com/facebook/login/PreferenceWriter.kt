/*
 * Saves one string preference; apply() updates memory at once and writes to disk in the
 * background.
 */
package com.facebook.login

import android.content.SharedPreferences

/** Writes a string preference. */
object PreferenceWriter {
    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}

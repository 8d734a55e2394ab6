package com.facebook.login

import android.content.SharedPreferences

/** Writes a string preference. */
object e_2 {
    @JvmStatic
    fun a(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}

package com.torlanix.base.utils

import android.content.Context

/**
 * Remembers the last link the app was opened with (preferences "com.torlanix.urlrecorder",
 * key "last.url").
 */
class UrlRecorder(context: Context) {

    private val preferences =
        context.getSharedPreferences("com.torlanix.urlrecorder", Context.MODE_PRIVATE)

    fun save(url: String?) {
        if (url == null) return
        preferences.edit().putString("last.url", url).apply()
    }
}

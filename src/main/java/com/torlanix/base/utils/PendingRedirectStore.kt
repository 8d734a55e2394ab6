package com.torlanix.base.utils

import android.content.Context

/**
 * Keeps the address a launch was to open while the member is sent to log in first, so that it
 * can still be opened after the login.
 */
class PendingRedirectStore(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Stores [url] as the pending redirect, in place of any earlier one. */
    fun save(url: String) {
        prefs.edit().putString(KEY_URL, url).apply()
    }

    companion object {
        const val PREFS_NAME = "com.torlanix.pending.redirect"
        const val KEY_URL = "com.torlanix.pending.redirect.url"
    }
}

/*
 * Exposes one private SharedPreferences file as prefs, opened from the application context that
 * AppContextHolder supplies.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.core.AppContextHolder

/** The shop's CMS preferences. */
class PreferenceHolder private constructor(val prefs: SharedPreferences) {
    companion object {
        /**
         * Each call wraps a fresh holder around that same file.
         */
        @JvmStatic
        fun get(): PreferenceHolder =
            PreferenceHolder(AppContextHolder.context.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE))
    }
}

package app.settings

import android.content.Context
import preference.PrefsDelegate

/** App-wide display settings from the app profile. */
class SystemSettings private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.system.settings", Context.MODE_PRIVATE)

    /** Whether texts follow the system locale instead of the shop's. */
    var useSystemLocale by PrefsDelegate(prefs, "com.torlanix.system.settings.useSystemLocale", false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SystemSettings = SystemSettings(context.applicationContext ?: context)
    }
}

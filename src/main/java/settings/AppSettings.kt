package settings

import android.content.Context
import config.ConfigContext

/** The app's user-facing settings, from its settings preferences. */
class AppSettings private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(ConfigContext.PREFS_NAME, Context.MODE_PRIVATE)

    /** Whether the "rate this app" dialog is switched off. */
    val hideAppRater: Boolean
        get() = prefs.getBoolean(KEY_HIDE_APP_RATER, false)

    companion object {
        const val KEY_HIDE_APP_RATER = "com.torlanix.settings.hideAppRater"

        @JvmStatic
        fun getInstance(context: Context): AppSettings = AppSettings(context)
    }
}

package app.device

import android.content.Context
import app.core.PreferenceStore

/** The member login state, and whether the app ran before, as the app stores them. */
object CookieUtils {
    /** Whether a member is logged in (a member code is stored). */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = !PreferenceStore().getMemberCode().isNullOrEmpty()

    /**
     * Whether the app was started before this launch. The first call records the launch, so it
     * answers false once in the app's life and true from then on.
     */
    @JvmStatic
    fun hasLaunchedBefore(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_LAUNCH, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_LAUNCHED, false)) return true
        prefs.edit().putBoolean(KEY_LAUNCHED, true).apply()
        return false
    }

    private const val PREFS_LAUNCH = "com.torlanix.launch"
    private const val KEY_LAUNCHED = "com.torlanix.launch.launched"
}

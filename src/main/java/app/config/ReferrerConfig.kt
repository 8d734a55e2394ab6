package app.config

import android.content.Context
import preference.PrefsDelegate

/** The shop's referrer setting. */
class ReferrerConfig(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.referrer", Context.MODE_PRIVATE)

    var referrer by PrefsDelegate(prefs, "com.torlanix.referrer.referrer", "")

    companion object {
        /** The shared instance, created by its first user. */
        @JvmStatic
        @Volatile
        var instance: ReferrerConfig? = null
    }
}

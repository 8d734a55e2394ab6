/*
 * Keeps one process-wide instance over a private preferences file. Its three entries are exposed
 * as properties through PrefsDelegate, each with its own key and a default of an empty string or
 * false.
 */
package s3

import android.content.Context
import preference.PrefsDelegate

/** Whether the app comes from outside Google Play, and that build's version and update time. */
class NonGooglePlayPreferences private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.nongoogleplay", Context.MODE_PRIVATE)

    var appVersion by PrefsDelegate(prefs, "com.torlanix.nongoogleplay.appversion", "")

    var updateTime by PrefsDelegate(prefs, "com.torlanix.nongoogleplay.updatetime", "")

    var isNonGooglePlay by PrefsDelegate(prefs, "com.torlanix.nongoogleplay.isnongoogleplay", false)

    companion object {
        @Volatile
        private var instance: NonGooglePlayPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): NonGooglePlayPreferences =
            instance ?: synchronized(this) {
                // This is the same double-checked creation as the preferences above. The check
                // repeated under the lock stops racing callers from making two instances, and the
                // application context is kept when there is one.
                instance ?: NonGooglePlayPreferences(context.applicationContext ?: context).also { instance = it }
            }
    }
}

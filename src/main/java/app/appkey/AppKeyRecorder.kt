package app.appkey

import android.content.Context
import config.ConfigContext

/** Keeps the last app key used and where it came from. */
class AppKeyRecorder(context: Context = ConfigContext.context) {

    private val prefs = context.getSharedPreferences("com.torlanix.appkey", Context.MODE_PRIVATE)

    fun record(appKey: String, source: AppKeySource) {
        prefs.edit().putString("com.torlanix.appkey.key", appKey).putString("com.torlanix.appkey.source", source.name).apply()
    }
}

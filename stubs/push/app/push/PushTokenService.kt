package app.push

import android.content.Context
import java.util.UUID

/**
 * Stand-in for the push messaging service (Firebase messaging cannot run here): hands out this
 * device's push token, one stable token per installation.
 */
object PushTokenService {

    private const val PREFS = "com.torlanix.push.token"
    private const val KEY_TOKEN = "com.torlanix.push.token.value"

    /** This device's push token, created on first use. */
    @JvmStatic
    @Synchronized
    fun getToken(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_TOKEN, null) ?: "standin-${UUID.randomUUID()}".also {
            prefs.edit().putString(KEY_TOKEN, it).apply()
        }
    }
}

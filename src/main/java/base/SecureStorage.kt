package base

import android.content.Context
import config.ConfigContext

/** The member's ids kept apart from the other preferences (card id, member id, VIP member code). */
class SecureStorage(context: Context = ConfigContext.context) {

    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        const val NAME = "com.torlanix.secure"
    }
}

package network

import android.content.Context

/** Stored API-side state of the app: the ids of the promotion prompts shown lately. */
class ApiConfig(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.api.config", Context.MODE_PRIVATE)

    /** Ids of the prompts already shown, oldest first. */
    var recentMessageIds: List<Int>
        get() = prefs.getString(KEY_RECENT_MESSAGE_IDS, null)
            ?.split(',')?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        set(value) {
            prefs.edit().putString(KEY_RECENT_MESSAGE_IDS, value.joinToString(",")).apply()
        }

    private companion object {
        const val KEY_RECENT_MESSAGE_IDS = "com.torlanix.api.recent.message.ids"
    }
}

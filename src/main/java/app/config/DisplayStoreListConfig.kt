package app.config

import android.content.Context
import preference.PrefsDelegate

/** Whether the shop shows its store list. */
class DisplayStoreListConfig(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.display.store.list", Context.MODE_PRIVATE)

    var isEnabled by PrefsDelegate(prefs, "com.torlanix.display.store.list.enabled", false)

    companion object {
        /** The shared instance, created by its first user. */
        @JvmStatic
        @Volatile
        var instance: DisplayStoreListConfig? = null
    }
}

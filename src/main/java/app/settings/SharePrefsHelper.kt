/*
 * Keeps one process-wide helper over a private preferences file; retailStoreChannels decodes the
 * JSON list stored under KEY_RETAIL_STORE_CHANNEL with Gson on each read and gives an empty list
 * when nothing is stored.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.px.RetailStoreChannel

/** The app's shared preferences file ("shareprefs"): PX services and retail store channels. */
class SharePrefsHelper private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.shareprefs", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = prefs

    /** The stored PX retail store channels. */
    val retailStoreChannels: List<RetailStoreChannel>
        get() = prefs.getString(KEY_RETAIL_STORE_CHANNEL, null)?.let {
            // The TypeToken subclass keeps the element type, so Gson builds RetailStoreChannel
            // objects.
            Gson().fromJson<List<RetailStoreChannel>>(it, object : TypeToken<List<RetailStoreChannel>>() {}.type)
        } ?: emptyList()

    companion object {
        const val KEY_RETAIL_STORE_CHANNEL = "com.torlanix.shareprefs.px.retail.store.channel"

        @Volatile
        private var instance: SharePrefsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): SharePrefsHelper =
            instance ?: synchronized(this) {
                // Checked again under the lock so that callers racing here share one helper; the
                // application context is kept when there is one.
                instance ?: SharePrefsHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}

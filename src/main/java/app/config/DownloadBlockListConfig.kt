/*
 * Persists a list of blocked download URLs as one string in a private preferences file, and hands
 * the list out through urls or urlListPref.
 */
package app.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.PrefsDelegate
import preference.PrefsListDelegate

class DownloadBlockListConfig(private val context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.downloadBlockList", Context.MODE_PRIVATE) }

    /**
     * The string default is Gson's encoding of an empty list, so before any write the stored value
     * is an empty JSON array; the anonymous TypeToken supplies the List<String> type.
     */
    var urls by PrefsListDelegate(
        PrefsDelegate(prefsLazy.value, "com.torlanix.downloadBlockList.url", Gson().toJson(emptyList<String>())),
        object : TypeToken<List<String>>() {}.type,
    )

    /** The blocked URLs, as the cart's web view client takes them. */
    val urlListPref: List<String>
        get() = urls
}

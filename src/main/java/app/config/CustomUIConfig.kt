/*
 * Holds what custom UI screens persist and parse: a private preferences file, opened on the first
 * read of prefs, and a shared Gson instance.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class CustomUIConfig(context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE) }
    val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Values of type CustomUISectionWrapper are built by CustomUISectionDeserializer, and all
     * other types use Gson's defaults.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer())
        .create()
}

package region

import android.content.Context
import preference.PrefsDelegate

/** A language and country that replace the device's while [enabled] (the debug menu's pseudo-locales). */
class RegionSettings(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.region", Context.MODE_PRIVATE)

    var enabled by PrefsDelegate(prefs, "com.torlanix.region.enabled", false)
    var language by PrefsDelegate(prefs, "com.torlanix.region.language", "")
    var country by PrefsDelegate(prefs, "com.torlanix.region.country", "")
}

/*
 * Keeps the feature switch in its own private preferences file.
 */
package t7

import android.content.Context
import preference.PrefsDelegate

/** The shop's feature setting switch. */
class FeatureSettingStore(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.feature.setting", Context.MODE_PRIVATE)

    /**
     * Stays false until a value is saved.
     */
    var isEnabled by PrefsDelegate(prefs, "com.torlanix.feature.setting.enabled", false)
}

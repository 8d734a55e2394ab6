/*
 * Holds the wallet test switch as a stored boolean in the toggles preferences; it is false until
 * first set.
 */
package toggles

import android.content.Context
import preference.PrefsDelegate

/** The wallet test switch. */
class FeatureToggle(context: Context) {
    var enabled by PrefsDelegate(context.getSharedPreferences("com.torlanix.toggles", Context.MODE_PRIVATE), "com.torlanix.toggles.wallet.test", false)
}

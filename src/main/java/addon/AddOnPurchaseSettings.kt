package addon

import android.content.Context
import preference.PrefsDelegate

/** The switch of the new cart's add-on purchase. */
class AddOnPurchaseSettings(context: Context) {
    var enabled by PrefsDelegate(context.getSharedPreferences("com.torlanix.addon", Context.MODE_PRIVATE), "com.torlanix.addon.purchase.enabled", false)
}

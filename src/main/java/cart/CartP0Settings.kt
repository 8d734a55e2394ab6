/*
 * Keeps the cart's P0 switch in its own private preferences file, read and written through a
 * property delegate.
 */
package cart

import android.content.Context
import android.content.SharedPreferences
import preference.PrefsDelegate

/** The switch of the cart's P0 flow. */
class CartP0Settings private constructor(prefs: SharedPreferences) {

    var enabled by PrefsDelegate(prefs, "com.torlanix.cart.p0.enabled", false)

    companion object {
        // Each call builds a new wrapper over the same named preferences file.
        @JvmStatic
        fun get(context: Context): CartP0Settings =
            CartP0Settings(context.getSharedPreferences("com.torlanix.cart.p0", Context.MODE_PRIVATE))
    }
}

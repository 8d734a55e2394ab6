/*
 * Keeps an integer sold-out type in a private preferences file, 0 until written.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

class SoldOutTypeConfig(context: Context) {
    val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.soldouttpye", Context.MODE_PRIVATE) }
    var soldOutType by PrefsDelegate(prefsLazy.value, "com.torlanix.soldouttpye.soldouttpye", 0)
}

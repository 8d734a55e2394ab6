/*
 * Stores one on/off switch for adding several quantities at once, off by default, in a private
 * preferences file opened at construction.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

class AddMultipleQuantitiesConfig(context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.sku.config", Context.MODE_PRIVATE) }
    var isEnableAddMultipleQuantities by PrefsDelegate(prefsLazy.value, "com.torlanix.is.enabled.add.multiple.quantities", false)
}

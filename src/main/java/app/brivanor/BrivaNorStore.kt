package app.brivanor

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's basket for the store channel: how many items it holds, the shipping method chosen
 * for it and the retail store it ships from. Read at login to ask which stores can serve it.
 */
class BrivaNorStore private constructor(private val prefs: SharedPreferences) {

    fun getMemberCount(): Int = prefs.getInt(KEY_COUNT, 0)

    /** The name of the basket's ShippingMethod, or null when none is chosen. */
    val shippingMethodName: String?
        get() = prefs.getString(KEY_SHIPPING_METHOD, null)

    fun getRetailStoreId(): String? = prefs.getString(KEY_RETAIL_STORE_ID, null)

    companion object {
        const val NAME = "com.torlanix.brivanor.store"
        const val KEY_COUNT = "count"
        const val KEY_SHIPPING_METHOD = "shipping.method"
        const val KEY_RETAIL_STORE_ID = "retail.store.id"

        @JvmStatic
        fun getInstance(context: Context): BrivaNorStore =
            BrivaNorStore(context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE))
    }
}

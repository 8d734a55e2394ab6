/*
 * Keeps two seller-cart switches in their own private SharedPreferences file; each property reads
 * and writes its key through PrefsDelegate and is false until stored.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

/** The seller-cart switches of the shop's app profile. */
class SellerCartConfig(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.seller.cart", Context.MODE_PRIVATE)

    var isSellerCartEnabled by PrefsDelegate(prefs, "com.torlanix.seller.cart.enabled", false)

    var isSellerShoppingApiEnabled by PrefsDelegate(prefs, "com.torlanix.seller.cart.shopping.api.enabled", false)
}

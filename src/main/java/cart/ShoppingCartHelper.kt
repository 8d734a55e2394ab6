package cart

import config.ConfigContext

/** The shopping cart's item count as last stored by the cart screens. */
object ShoppingCartHelper {
    const val KEY_CART_ITEM_COUNT = "com.torlanix.shoppingcart.item.count"

    @JvmStatic
    fun isCartEmpty(): Boolean = ConfigContext.preferences.getInt(KEY_CART_ITEM_COUNT, 0) == 0
}

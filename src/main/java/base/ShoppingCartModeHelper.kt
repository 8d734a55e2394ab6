package base

import android.app.Activity

/**
 * Marks on the host activity's intent whether the page was opened from the shopping cart, so the
 * pages opened from it keep that mode.
 */
object ShoppingCartModeHelper {
    const val EXTRA_IS_SHOPPING_CART = "com.torlanix.shoppingcart.mode"

    @JvmStatic
    fun setShoppingCartMode(activity: Activity?, isShoppingCart: Boolean) {
        activity?.intent?.putExtra(EXTRA_IS_SHOPPING_CART, isShoppingCart)
    }
}

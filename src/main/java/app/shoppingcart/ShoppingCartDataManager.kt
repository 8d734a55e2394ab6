package app.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/** Keeps the native cart that the checkout pages read; null until the native cart sets one. */
class ShoppingCartDataManager {
    var cart: ShoppingCartV4? = null

    fun getShoppingCart(): ShoppingCartV4? = cart
}

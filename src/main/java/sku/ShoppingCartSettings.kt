package sku

import java.io.Serializable

/** How the SKU dialog adds to the cart: [isShoppingCart] when it was opened from the shopping cart. */
sealed class ShoppingCartSettings(val isShoppingCart: Boolean) : Serializable

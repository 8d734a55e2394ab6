package app.cartmode

import app.product.sku.CartAction

/** How the SKU selector was opened, and so what its confirm button does. */
interface ShoppingCartMode {
    /** The action confirming a SKU takes; null for the default, adding to the cart. */
    fun getCartAction(): CartAction?
}

/** Opened from the product page or a list: the SKU goes into the cart. */
class DefaultShoppingCartMode : ShoppingCartMode {
    override fun getCartAction(): CartAction? = null
}

/** Opened to put a points-pay SKU into the cart. */
class PointsPayCartMode : ShoppingCartMode {
    override fun getCartAction(): CartAction? = CartAction.AddToCart
}

/** Opened to buy a points-pay SKU at once. */
class PointsPayBuyNowMode : ShoppingCartMode {
    override fun getCartAction(): CartAction? = CartAction.BuyNow
}

package cart

/** A request to the shopping cart, posted on EventCenter.cartRequests(). */
class CartRequest {
    enum class Type {
        /** Reload the shopping cart (e.g. after a product was added). */
        GetShoppingCart
    }
}

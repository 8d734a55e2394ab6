package mi

import com.torlanix.product.ProductSkuCallback
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

/**
 * A tap on the inner add-to-cart button: opens the page's SKU choices and tells [owner]'s add-to-cart
 * listener, if one is set.
 */
class AddToCartClickListener(
    private val owner: ShoppingCartAddShoppingCartBtn,
) : AddShoppingCartButton.Listener {

    override fun onClick() {
        // The SKU is picked first: the page (a ProductSkuCallback) opens its SKU choices, and the
        // pick goes into the cart.
        (owner.context as? ProductSkuCallback)?.showSkuDialog()
        owner.onAddToCartListener?.onAddToCart()
    }
}

package mi

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

/**
 * A tap on the inner add-to-cart button: tells [owner]'s add-to-cart listener, if one is set.
 */
class AddToCartClickListener(
    private val owner: ShoppingCartAddShoppingCartBtn,
) : AddShoppingCartButton.Listener {

    override fun onClick() {
        owner.onAddToCartListener?.onAddToCart()
    }
}

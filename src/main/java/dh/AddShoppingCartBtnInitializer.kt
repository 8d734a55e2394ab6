package dh

import com.torlanix.R
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

/**
 * Finds the inner add-to-cart button in [owner]'s inflated layout, for its lazy property.
 */
class AddShoppingCartBtnInitializer(
    private val owner: ShoppingCartAddShoppingCartBtn,
) : () -> AddShoppingCartButton {

    override fun invoke(): AddShoppingCartButton =
        owner.findViewById(R.id.add_shopping_cart_btn)
}

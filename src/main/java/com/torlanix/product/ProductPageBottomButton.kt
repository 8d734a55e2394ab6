package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.ProductBottomButton

/**
 * The product page's bottom bar. It holds two view stubs; the page inflates one: the action
 * button ([productBottomButton]) or, when opened from the cart, the add-to-cart button
 * ([addShoppingCartButton]).
 */
class ProductPageBottomButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var productBottomButton: ProductBottomButton? = null
    var addShoppingCartButton: ShoppingCartAddShoppingCartBtn? = null

    private var isHiddenSalePage = false
    private var isShared = false

    fun setIsHiddenSalePage(isHidden: Boolean) {
        isHiddenSalePage = isHidden
    }

    fun setIsShared(isShared: Boolean) {
        this.isShared = isShared
    }

    /** Gives the sale page to whichever button was inflated. */
    fun setup(
        salePage: SalePageWrapper?,
        regularOrder: SalePageRegularOrder?,
        displayTags: List<String>,
        onCloseListener: ShoppingCartAddShoppingCartBtn.OnCloseListener?
    ) {
        val page = salePage ?: return
        productBottomButton?.salePage = page
        addShoppingCartButton?.setSalePage(page, regularOrder, displayTags, onCloseListener)
    }
}

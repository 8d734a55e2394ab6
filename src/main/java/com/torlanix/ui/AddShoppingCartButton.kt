package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.core.DeferredAction
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import yn.AddShoppingCartMode

/**
 * The add-to-cart button of a sale page. A tap tells its [listener]; without one, the tap does
 * nothing.
 */
class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    /** Told when the button is tapped. */
    fun interface Listener {
        fun onClick()
    }

    @JvmField
    var listener: Listener? = null

    fun setonAddShoppingCartListener(listener: Listener?) {
        this.listener = listener
    }

    /** The sale page the button stands for; set while the page is on sale. */
    private var salePageWrapper: SalePageWrapper? = null

    /** The regular (recurring) order picked for the sale page, if any. */
    private var salePageRegularOrder: SalePageRegularOrder? = null

    /** The member's collection ids for the sale page. */
    private var memberCollectionIds: List<String> = emptyList()

    /** The button's mode, set when the product page builds the button. */
    private var mode: AddShoppingCartMode? = null

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper?) {
        this.salePageWrapper = salePageWrapper
    }

    fun setSalePageRegularOrder(salePageRegularOrder: SalePageRegularOrder?) {
        this.salePageRegularOrder = salePageRegularOrder
    }

    fun setMemberCollectionIds(memberCollectionIds: List<String>) {
        this.memberCollectionIds = memberCollectionIds
    }

    fun setMode(mode: AddShoppingCartMode) {
        this.mode = mode
    }

    init {
        setOnClickListener { DeferredAction(this).invoke() }
    }
}

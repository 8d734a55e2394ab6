package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners2.ActionClickListener
import deliverycount.DeliveryCountFormatter
import purchase.SalePageWrapper

/** A regular purchase's delivery count in the cart; a click opens the dialog to choose another. */
class RegularPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(wrapper: SalePageWrapper) {
        text = wrapper.regularOrderInfo.selectedMaxDeliveryCount
            ?.let { DeliveryCountFormatter().format(context, it.maxDeliverCount) }
        setOnClickListener(ActionClickListener(this, wrapper))
    }
}

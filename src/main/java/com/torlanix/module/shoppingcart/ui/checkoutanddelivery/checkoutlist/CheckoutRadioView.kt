package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** A checkout option (payment or delivery) to pick, whose declaration link is told to [declarationClickListener]. */
class CheckoutRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatRadioButton(context, attrs) {

    /** Opens the option's declaration (terms) page. */
    fun interface OnDeclarationClickListener {
        fun onDeclarationClick(url: String)
    }

    var declarationClickListener: OnDeclarationClickListener? = null
}

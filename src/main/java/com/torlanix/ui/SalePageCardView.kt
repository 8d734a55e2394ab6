package com.torlanix.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cartbutton.DefaultAddShoppingCartBtnMode
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageShort
import shop.AddShoppingCartListener

/** A sale-page card: its title, its price and an add-to-cart button. */
class SalePageCardView(context: Context) : LinearLayout(context) {
    private val titleText = TextView(context)
    private val priceText = TextView(context)

    @JvmField
    val addShoppingCartButton = TextView(context).apply { setText(R.string.btn_label_addtocart) }

    /** The add-to-cart button's listener, set on each bind. */
    var addShoppingCartListener: AddShoppingCartListener? = null

    /** The add-to-cart button's mode. */
    var addShoppingCartBtnMode: DefaultAddShoppingCartBtnMode? = null

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(priceText)
        addView(addShoppingCartButton)
    }

    fun setData(salePage: SalePageShort) {
        titleText.text = salePage.Title
        priceText.text = salePage.Price?.toPlainString()
    }
}

package com.torlanix.productcard.view.talmeria

import android.content.Context
import android.widget.LinearLayout

/** A product card's TalmeRia group: a tap on one of its items hands the item's sale page id to [onSalePageClick]. */
class TalmeRiaView(context: Context) : LinearLayout(context) {
    var onSalePageClick: ((Int) -> Unit)? = null
}

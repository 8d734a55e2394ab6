package com.torlanix.category.productcardcomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel

/** A product-card block of a category page: a title row over its product cards. */
class ProductCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The view model that feeds this block, set by its host. */
    var vm: ViewModel? = null

    /** The block title (the promotion tag name). */
    val titleView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
    }
}

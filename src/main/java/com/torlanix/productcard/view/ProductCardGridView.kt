package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet

/** A product card laid out for the two-column grid (and the large single-column layout). */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseProductCardView(context, attrs)

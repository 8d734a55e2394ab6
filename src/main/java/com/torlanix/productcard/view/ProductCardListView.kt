package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet

/** A product card laid out as a full-width list row. */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseProductCardView(context, attrs)

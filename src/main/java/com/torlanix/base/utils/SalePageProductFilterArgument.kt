package com.torlanix.base.utils

import java.io.Serializable

/** The filter a sale page list opens with: a price range, a tag, a promotion and a scope. */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val tagId: String = "",
    val promotionId: String = "",
    val filterScope: String? = null,
) : Serializable

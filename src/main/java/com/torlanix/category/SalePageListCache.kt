package com.torlanix.category

import productcard.ProductCardEntity

/** Product pages of category lists kept for reuse, by category id; a pull-to-refresh empties it. */
object SalePageListCache {
    val entries: MutableMap<Int, List<ProductCardEntity>> = mutableMapOf()
}

package com.torlanix.data.model.salepage

/** How many of one SKU may still be bought ([SellingQty]) and how many are in stock. */
data class SellingQty(
    @JvmField val SaleProductSKUId: Long,
    @JvmField val SellingQty: Int,
    @JvmField val StockQty: Int,
)

/** The SKU ids of a selling-quantity request, comma-joined. */
data class SkuPostRawData(val skuIds: String)

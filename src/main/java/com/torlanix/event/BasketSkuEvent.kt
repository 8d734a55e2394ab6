package com.torlanix.event

import java.math.BigDecimal

/** Posted by the SKU dialog when a SKU and quantity were picked for the promotion basket. */
data class BasketSkuEvent(
    val skuId: Long,
    val qty: Int,
    val skuPropertyName: String,
    val price: BigDecimal,
    val title: String,
    val pairsPoints: Int?,
    val pairsPrice: BigDecimal?,
    val pointsPayId: Long?
)

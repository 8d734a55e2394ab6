package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** One gift rule of a free-gift promotion: the condition and the gift it gives. */
data class PromotionEngineDetailGiftRule(
    val promotionTag: String?,
    val collectionId: String?,
    val qty: Int,
    val picUrl: String?,
    val isMultiplePic: Boolean?,
    val reachPrice: BigDecimal?,
    val reachPiece: Int
)

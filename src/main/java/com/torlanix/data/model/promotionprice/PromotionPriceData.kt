package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A promotion price of a sale page as the backend sends it. */
data class PromotionPriceData(
    val price: BigDecimal,
    val startTime: Long,
    val endTime: Long,
    val isMemberOnly: Boolean,
    val priceTag: String?
) {
    fun toSkuPricePromotion(): PricePromotion = PricePromotion.from(this)
}

package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A promotion price with the time span and audience it applies to. */
data class PricePromotion(
    val price: BigDecimal,
    val startTime: Long,
    val endTime: Long,
    val isMemberOnly: Boolean,
    val priceTag: String?
) {
    companion object {
        @JvmStatic
        fun from(data: PromotionPriceData) =
            PricePromotion(data.price, data.startTime, data.endTime, data.isMemberOnly, data.priceTag)
    }
}

package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * The price to show: [price] after the best promotion, [originalPrice] to strike through when a
 * promotion applies, and the promotion's [priceTag] (null when none applies).
 */
data class DiscountPrice(
    val price: BigDecimal,
    val originalPrice: BigDecimal,
    val priceTag: String?
)

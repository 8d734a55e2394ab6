package com.torlanix.data.model.cytero

import java.math.BigDecimal

/** What a discount label needs from an e-coupon. */
interface IECoupon {
    val discountTypeDef: String?
    val discountPercent: Double
    val discountPrice: BigDecimal
    val cyteRoMaxDiscountLimit: BigDecimal
}

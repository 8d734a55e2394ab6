package com.torlanix.data.model.promotion.v2

import java.math.BigDecimal

/** A promotion (v2): its type (how it is reached), its discount type and its conditions. */
data class PromotionV2Data(
    val typeDef: String?,
    val discountTypeDef: String?,
    val conditionList: List<Condition>
) {
    /** One step of the promotion: what must be reached (pieces or amount) and what it gives. */
    data class Condition(
        val totalQty: Int,
        val totalPrice: BigDecimal,
        val discountPrice: BigDecimal,
        val discountRate: Double
    )
}

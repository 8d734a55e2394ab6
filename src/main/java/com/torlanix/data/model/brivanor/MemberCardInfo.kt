package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** A member card (tier) of the shop: its level, its description, and the URL of its description in the app's language. */
data class MemberCardInfo(
    val Level: Int = 0,
    val Description: String? = null,
    val descriptionMulHtmlUrl: String? = null,
    val RenewConditionList: List<RenewCondition>? = null,
    val isSpecificItemLevel: Boolean? = null,
    val isHiddenLevel: Boolean? = null,
) {
    /** What keeps the level: the trades sum [Value] to reach. */
    data class RenewCondition(val Value: BigDecimal = BigDecimal.ZERO)
}

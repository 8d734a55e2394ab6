package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's membership cards in detail: each card's code, points and what they are worth. */
data class MemberCardsDetailData(val data: List<Detail>? = null) {
    /** One card of the member. */
    data class Detail(val code: String? = null, val point: BigDecimal? = null, val pointsToDollars: BigDecimal? = null)
}

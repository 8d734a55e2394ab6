package com.torlanix.data.model.brivanor

/** Asks for the member's cards [cardIds] of shop [shopId] in detail. */
data class MemberCardsDetailRequestBody(val shopId: Int, val cardIds: List<String>)

package com.torlanix.data.model.brivanor

/** The shop's membership cards: each card's id and image. */
data class MembershipCardMeta(val data: List<Card>? = null) {
    /** One membership card. */
    data class Card(val id: Long = 0, val imageUrl: String? = null)
}

package com.torlanix.data.model.brivanor

/** A member card (tier) of the shop: its level, its description, and the URL of its description in the app's language. */
data class MemberCardInfo(
    val Level: Int = 0,
    val Description: String? = null,
    val descriptionMulHtmlUrl: String? = null,
)

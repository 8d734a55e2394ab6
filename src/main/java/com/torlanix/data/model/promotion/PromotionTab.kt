package com.torlanix.data.model.promotion

/** One extra promotion tab of the shop: its kind and its title. */
data class PromotionTab(
    val type: PromotionTabType,
    val text: String,
)

package com.torlanix.data.model.promotion.v3

/** One tab of a promotion: the tag its sale pages carry, its title and its colour. */
data class PromotionEngineGroup(
    val tagId: String,
    val title: String,
    val colorCode: String
)

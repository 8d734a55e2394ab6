package com.torlanix.data.model.recommendprodcut

/**
 * An Insider recommendation answer with product details on: each item carries its itemId; the
 * strategy type's key names the recommendation type.
 */
data class InsiderRecommendResponse(
    val strategyType: Map<String, Any?>? = null,
    val data: List<Item>? = null,
) {
    data class Item(
        val itemId: String? = null,
    )
}

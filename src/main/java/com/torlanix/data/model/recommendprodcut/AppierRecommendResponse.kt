package com.torlanix.data.model.recommendprodcut

/**
 * An Appier recommendation answer: the recommended items and the ids that tie it to its model.
 */
data class AppierRecommendResponse(
    val recId: String? = null,
    val modelId: String? = null,
    val items: List<Item>? = null,
) {
    data class Item(
        val productId: String? = null,
    )
}

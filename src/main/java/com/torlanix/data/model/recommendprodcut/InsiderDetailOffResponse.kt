package com.torlanix.data.model.recommendprodcut

/**
 * An Insider recommendation answer with product details off: data is the plain list of item ids.
 */
data class InsiderDetailOffResponse(
    val strategyType: Map<String, Any?>? = null,
    val data: List<String?>? = null,
)

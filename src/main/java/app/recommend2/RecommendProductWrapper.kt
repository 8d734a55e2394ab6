/*
 * Groups a titled list of product cards with the tracking info for them.
 */
package app.recommend2

import productcard.ProductCardEntity

data class RecommendProductWrapper(
    val title: String = "",
    val products: List<ProductCardEntity> = emptyList(),
    val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo()
)

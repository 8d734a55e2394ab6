/*
 * Item holding a recommendation wrapper and a loading flag, both reassignable in place.
 */
package app.product.items

import com.torlanix.product.ApplicableActivityCallback
import app.recommend2.RecommendProductWrapper

data class ProductRecommendProductModel(
    var isLoading: Boolean,
    var wrapper: RecommendProductWrapper,
) : ApplicableActivityCallback

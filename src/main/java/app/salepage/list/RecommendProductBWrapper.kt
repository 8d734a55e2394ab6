package app.salepage.list

import app.recommend2.RecommendProductWrapper

/**
 * Holds a recommendation block's loading flag and recommended products, starting as loading with a
 * default-constructed wrapper; result reads and writes wrapper.
 */
data class RecommendProductBWrapper(
    var isLoading: Boolean = true,
    var wrapper: RecommendProductWrapper = RecommendProductWrapper(),
) {

    /** The recommended products; the same value as [wrapper]. */
    var result: RecommendProductWrapper
        get() = wrapper
        set(value) {
            wrapper = value
        }

    override fun toString(): String {
        return "SalePageListRecommendProductBWrapper(isLoading=$isLoading, wrapper=$wrapper)"
    }
}

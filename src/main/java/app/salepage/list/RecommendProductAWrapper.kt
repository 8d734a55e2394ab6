package app.salepage.list

import app.recommend2.RecommendProductWrapper

/**
 * Holds one recommendation block for the sale page list: its loading flag, the recommended
 * products and an EmbeddedRule of firstRow and interval, with result reading and writing wrapper.
 */
data class RecommendProductAWrapper(
    var isLoading: Boolean,
    var wrapper: RecommendProductWrapper,
    val embeddedRule: EmbeddedRule,
) {

    /** The recommended products; the same value as [wrapper]. */
    var result: RecommendProductWrapper
        get() = wrapper
        set(value) {
            wrapper = value
        }

    override fun toString(): String {
        return "SalePageListRecommendProductAWrapper(isLoading=$isLoading, wrapper=$wrapper, embeddedRule=$embeddedRule)"
    }

    data class EmbeddedRule(val firstRow: Int, val interval: Int)
}

/*
 * Recommendation tracking values; only viewFrom can change after construction.
 */
package app.recommend2

data class RecommendProductTrackingInfo(
    val contentSource: String = "",
    val recommendationId: String = "",
    var viewFrom: String = "",
    val customInfo: Map<String, String> = emptyMap()
)

/*
 * A titled list of product IDs with a changeable recommendationId.
 */
package app.recommend2

data class ThirdPartyResponseWrapper(
    val title: String = "",
    var recommendationId: String = "",
    val productIds: List<String> = emptyList(),
    val customInfo: Map<String, String> = emptyMap()
)

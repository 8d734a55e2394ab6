/*
 * Builds the favoriteList GraphQL request for one member. favorite.salePageIds parses into a
 * nullable list of Long ids, so callers must handle both a missing list and an empty one.
 */
package com.torlanix.graphql.api

/** The member's favorite products (their sale page ids). */
class FavoriteListQuery(val memberId: Int) : GraphQlQuery<FavoriteListQuery.Data> {

    override val operationName = "favoriteList"
    override val document = """
        query favoriteList(${'$'}memberId: Int!) {
          favorite(memberId: ${'$'}memberId) { salePageIds }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("memberId" to memberId)

    data class Data(val favorite: Favorite? = null)

    data class Favorite(val salePageIds: List<Long>? = null)
}

/*
 * Builds the GraphQL query for a shop's forced-logout version list; the shop id is its only
 * variable.
 */
package com.torlanix.graphql.api

/** The app versions whose members must log out again, with the message to show. */
class AppForcedLogoutVersionListQuery(val shopId: Int) : GraphQlQuery<AppForcedLogoutVersionListQuery.Data> {

    override val operationName = "appForcedLogoutVersionList"
    override val document = """
        query appForcedLogoutVersionList(${'$'}shopId: Int!) {
          appForcedLogoutVersionList(shopId: ${'$'}shopId) { version message }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    /**
     * The list and each entry may be null; each entry pairs a version string with its message.
     */
    data class Data(val appForcedLogoutVersionList: List<ForcedLogoutVersion?>? = null)

    data class ForcedLogoutVersion(val version: String? = null, val message: String? = null)
}

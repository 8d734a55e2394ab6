/*
 * Builds the GraphQL query for the app's enabled state on one platform of a shop, with the nested
 * types its answer maps into.
 */
package com.torlanix.graphql.api

/** Whether the shop's app is enabled on a platform. */
class AppEnableStatusQuery(val shopId: Int, val platform: String) : GraphQlQuery<AppEnableStatusQuery.Data> {

    override val operationName = "appEnableStatus"
    override val document = """
        query appEnableStatus(${'$'}shopId: Int!, ${'$'}platform: String!) {
          appState(shopId: ${'$'}shopId, platform: ${'$'}platform) { appEnableStatus { isEnable } }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "platform" to platform)

    data class Data(val appState: AppState? = null)

    data class AppState(val appEnableStatus: AppEnableStatus? = null)

    /**
     * Null when the answer leaves the flag out, so callers pick their own default.
     */
    data class AppEnableStatus(val isEnable: Boolean? = null)
}

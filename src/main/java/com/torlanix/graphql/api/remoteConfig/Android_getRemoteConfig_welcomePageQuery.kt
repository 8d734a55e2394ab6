/*
 * Builds the Android_getRemoteConfig_welcomePage GraphQL request for one shop. The document
 * selects remoteConfig with no sub-fields, so the server returns the value whole, and it parses
 * into RemoteConfigWrapper in one step.
 */
package com.torlanix.graphql.api.remoteConfig

import app.welcome.RemoteConfigWrapper
import com.torlanix.graphql.api.GraphQlQuery

/** The shop's remote config for the welcome page. */
class Android_getRemoteConfig_welcomePageQuery(val shopId: Int) :
    GraphQlQuery<Android_getRemoteConfig_welcomePageQuery.Data> {

    override val operationName = "Android_getRemoteConfig_welcomePage"
    override val document = """
        query Android_getRemoteConfig_welcomePage(${'$'}shopId: Int!) { remoteConfig(shopId: ${'$'}shopId) }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val remoteConfig: RemoteConfigWrapper? = null)
}

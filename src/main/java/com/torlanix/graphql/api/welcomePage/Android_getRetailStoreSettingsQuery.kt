/*
 * Builds the Android_getRetailStoreSettings GraphQL request for one shop.
 * retailStoreSettings.channels parses into RetailStoreChannel objects carrying id and name.
 */
package com.torlanix.graphql.api.welcomePage

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.px.RetailStoreChannel

/** The shop's PX retail store channels. */
class Android_getRetailStoreSettingsQuery(val shopId: Int) : GraphQlQuery<Android_getRetailStoreSettingsQuery.Data> {

    override val operationName = "Android_getRetailStoreSettings"
    override val document = """
        query Android_getRetailStoreSettings(${'$'}shopId: Int!) {
          retailStoreSettings(shopId: ${'$'}shopId) { channels { id name } }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val retailStoreSettings: RetailStoreSettings? = null)

    /**
     * Unlike the other reply fields, channels defaults to an empty list rather than null.
     */
    data class RetailStoreSettings(val channels: List<RetailStoreChannel> = emptyList())
}

/*
 * Builds the appState GraphQL request for one shop and reads back the app notification's Status
 * and OfflineMessage; when the caller passes no shop id, the configured one is used.
 */
package com.torlanix.graphql.api

import app.config.AppConfig
import com.torlanix.data.model.openapp.AppNotificationData

/** The configured shop's app status ("online" or not) and its offline message. */
class AppStateQuery(val shopId: Int = AppConfig.getShopId()) : GraphQlQuery<AppStateQuery.Data> {

    override val operationName = "appState"
    override val document = """
        query appState(${'$'}shopId: Int!) { appNotification(shopId: ${'$'}shopId) { Status OfflineMessage } }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val appNotification: AppNotificationData? = null)
}

package com.torlanix.graphql.api

import app.config.AppConfig
import app.core.PreferenceStore

/** The stored member's login status on the configured shop: "Login", or "Logout" when the shop ended the session. */
class LoginStateQuery(
    val shopId: Int = AppConfig.getShopId(),
    val memberCode: String = runCatching { PreferenceStore().getMemberCode() }.getOrNull().orEmpty(),
) : GraphQlQuery<LoginStateQuery.Data> {

    override val operationName = "loginState"
    override val document = """
        query loginState(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
          loginState(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) { status }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "memberCode" to memberCode)

    data class Data(val loginState: LoginState? = null)

    data class LoginState(val status: String? = null)
}

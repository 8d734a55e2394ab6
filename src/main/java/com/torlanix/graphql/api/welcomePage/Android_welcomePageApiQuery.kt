/*
 * Builds the Android_welcomePageApi GraphQL request from a shop id and the required locale, source
 * and device strings. The document selects nine welcomePage fields without sub-fields, so each
 * comes back whole, and the welcomePage object parses into WelcomePageData in one step.
 */
package com.torlanix.graphql.api.welcomePage

import app.welcome.WelcomePageData
import com.torlanix.graphql.api.GraphQlQuery

/** The shop's welcome-page settings (CMS theme, contract, static settings…) for a locale, source and device. */
class Android_welcomePageApiQuery(
    val shopId: Int,
    val locale: String,
    val source: String,
    val device: String,
) : GraphQlQuery<Android_welcomePageApiQuery.Data> {

    override val operationName = "Android_welcomePageApi"
    override val document = """
        query Android_welcomePageApi(${'$'}shopId: Int!, ${'$'}locale: String!, ${'$'}source: String!, ${'$'}device: String!) {
          welcomePage(shopId: ${'$'}shopId, locale: ${'$'}locale, source: ${'$'}source, device: ${'$'}device) {
            memberTierCardThemes cmsState memberTierSettings contract shopContractSetting shopStaticSetting
            featureSetting referrerInfo displayStoreListSetting
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    /**
     * Each key must match a variable name in the document, or that variable reaches the server
     * unset.
     */
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId, "locale" to locale, "source" to source, "device" to device)

    data class Data(val welcomePage: WelcomePageData? = null)
}

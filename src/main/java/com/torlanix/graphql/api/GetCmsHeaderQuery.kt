package com.torlanix.graphql.api

import com.google.gson.JsonElement

/** The shop's CMS theme header: toolbar title, image path prefix and header entries. */
class GetCmsHeaderQuery(val shopId: Int) : GraphQlQuery<GetCmsHeaderQuery.Data> {

    override val operationName = "getCmsHeader"
    override val document = """
        query getCmsHeader(${'$'}shopId: Int!) {
          cmsTheme(shopId: ${'$'}shopId) {
            title
            imageRoutePath
            header { data { type attributes { title link raw } } }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val cmsTheme: CmsTheme? = null)

    data class CmsTheme(
        val title: String? = null,
        val imageRoutePath: String? = null,
        val header: Header? = null,
    )

    data class Header(val data: List<HeaderData?>? = null)

    data class HeaderData(val type: String? = null, val attributes: Attributes? = null)

    /** One header entry: a titled link, plus its raw attribute JSON (e.g. the popup ad). */
    data class Attributes(
        val title: String? = null,
        val link: String? = null,
        val raw: JsonElement? = null,
    )
}

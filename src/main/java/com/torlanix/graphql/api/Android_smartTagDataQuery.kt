/*
 * Builds the GraphQL smart-tag query for one page of a shop and names the types its answer is
 * parsed into. The four constructor values become the query variables, and the answer's label
 * names are what SalePageSmartTagData keeps.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.SmartTagPageType

/** The smart tags (labels) of a page, e.g. a sale page, and its product's selling info. */
class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val typeId: String,
    val relatedProduct: Boolean,
) : GraphQlQuery<Android_smartTagDataQuery.Data> {

    override val operationName = "Android_smartTagData"
    override val document = """
        query Android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}typeId: String!, ${'$'}relatedProduct: Boolean!) {
          smartTag(shopId: ${'$'}shopId, pageType: ${'$'}pageType, typeId: ${'$'}typeId, relatedProduct: ${'$'}relatedProduct) {
            page { labelList { name } productInfo { sellingDateRanges images } }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    /**
     * pageType is sent as its enum name, a string, rather than as the enum object.
     */
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId, "pageType" to pageType.name, "typeId" to typeId, "relatedProduct" to relatedProduct)

    data class Data(val smartTag: SmartTag = SmartTag())

    data class SmartTag(val page: Page? = null)

    /**
     * Both the lists and their entries may be null, so readers filter out null labels and names.
     */
    data class Page(
        val labelList: List<Label?>? = null,
        val productInfo: ProductInfo? = null,
    )

    data class Label(val name: String? = null)

    data class ProductInfo(
        val sellingDateRanges: List<String?>? = null,
        val images: List<String?>? = null,
    )
}

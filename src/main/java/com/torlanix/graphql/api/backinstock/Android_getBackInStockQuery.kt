/*
 * Builds the Android_getBackInStock GraphQL request from a shop, a sale page and a SKU id, each
 * sent as a variable under the document's name. The reply nests backInStock, subscribedSku and
 * skuList, ending in SKU ids.
 */
package com.torlanix.graphql.api.backinstock

import com.torlanix.graphql.api.GraphQlQuery

/** The SKUs of a sale page the member asked a back-in-stock alert for. */
class Android_getBackInStockQuery(
    val shopId: Int,
    val salePageId: String,
    val skuId: String,
) : GraphQlQuery<Android_getBackInStockQuery.Data> {

    override val operationName = "Android_getBackInStock"
    override val document = """
        query Android_getBackInStock(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}skuId: String!) {
          backInStock(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, skuId: ${'$'}skuId) {
            subscribedSku { skuList { id } }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId, "salePageId" to salePageId, "skuId" to skuId)

    data class Data(val backInStock: BackInStock? = null)

    data class BackInStock(val subscribedSku: SubscribedSku? = null)

    /**
     * The list itself may be null, but its entries are declared non-null SkuList objects, each
     * with a nullable id.
     */
    data class SubscribedSku(val skuList: List<SkuList>? = null)

    data class SkuList(val id: String? = null)
}

/*
 * Builds the Android_salePage_realtime_info GraphQL request for the stock data of one sale page.
 * The reply holds realTimeData, which carries isSoldOut and a page-level sellingQty, next to a
 * salePage-level sellingQty list of per-SKU stock. The same name therefore means two things at two
 * levels.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.graphql.api.type.SalePageSourceType

/** A sale page's real-time data (sold out, selling quantity) and each SKU's stock, from the BFF. */
class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val id: String,
    val sourceType: SalePageSourceType,
) : GraphQlQuery<Android_salePage_realtime_infoQuery.Data> {

    override val operationName = "Android_salePage_realtime_info"
    override val document = """
        query Android_salePage_realtime_info(${'$'}shopId: Int!, ${'$'}id: String!, ${'$'}sourceType: SalePageSourceType!) {
          salePage(shopId: ${'$'}shopId, id: ${'$'}id, sourceType: ${'$'}sourceType) {
            realTimeData { isSoldOut sellingQty }
            sellingQty { skuId stockQty }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId, "id" to id, "sourceType" to sourceType.name)

    data class Data(val salePage: SalePage? = null)

    data class SalePage(
        val realTimeData: RealTimeData? = null,
        val sellingQty: List<SellingQty?>? = null,
    )

    data class RealTimeData(val isSoldOut: Boolean? = null, val sellingQty: Int? = null)

    /**
     * skuId is a Long here, while the back-in-stock reply gives SKU ids as Strings, so matching
     * the two needs a conversion.
     */
    data class SellingQty(val skuId: Long? = null, val stockQty: Int? = null)
}

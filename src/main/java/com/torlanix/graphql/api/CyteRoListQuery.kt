/*
 * Builds the cyteRoList GraphQL request for one shop. The reply is a list of shop entries, each
 * holding its own cyteRoList, so readers go through two nullable list levels to reach the items.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.DateTime

/** The shop's CyteRo (e-coupon) list. */
class CyteRoListQuery(val shopId: Int) : GraphQlQuery<CyteRoListQuery.Data> {

    override val operationName = "cyteRoList"
    override val document = """
        query cyteRoList(${'$'}shopId: Int!) {
          shopCyteRoList(shopId: ${'$'}shopId) {
            cyteRoList { id typeDef discountTypeDef discountPercent discountPrice startDateTime endDateTime }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val shopCyteRoList: List<ShopCyteRo?>? = null)

    data class ShopCyteRo(val cyteRoList: List<CyteRo?>? = null)

    /**
     * discountPercent and discountPrice are separate nullable fields. The period comes as
     * startDateTime and endDateTime, which stay DateTime strings and become epoch millis only on
     * demand.
     */
    data class CyteRo(
        val id: Int? = null,
        val typeDef: String? = null,
        val discountTypeDef: String? = null,
        val discountPercent: Double? = null,
        val discountPrice: Double? = null,
        val startDateTime: DateTime? = null,
        val endDateTime: DateTime? = null,
    )
}

/*
 * Builds the couponList GraphQL request from a shop id and a list type. variables() sends both
 * under the names the document declares, and the reply's data parses into Data, nested as
 * couponList, feed and coupon.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.DateTime

/** The shop's coupon feed of one list type (e.g. "list"). */
class CouponListQuery(val shopId: Int, val listType: String) : GraphQlQuery<CouponListQuery.Data> {

    override val operationName = "couponList"
    override val document = """
        query couponList(${'$'}shopId: Int!, ${'$'}listType: String!) {
          couponList(shopId: ${'$'}shopId, listType: ${'$'}listType) {
            feed { coupon { id kind useStartDate useEndDate } }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "listType" to listType)

    data class Data(val couponList: CouponList? = null)

    data class CouponList(val feed: List<Feed?>? = null)

    data class Feed(val coupon: Coupon? = null)

    /**
     * Each field is nullable with a default, so a field the server leaves out stays null. The use
     * dates stay raw DateTime strings until a caller converts them.
     */
    data class Coupon(
        val id: String? = null,
        val kind: String? = null,
        val useStartDate: DateTime? = null,
        val useEndDate: DateTime? = null,
    )
}

/*
 * Builds the Android_salePage GraphQL request for one sale page of a shop and asks only for
 * mainInfo. The request takes the page id as a String, but the reply gives salePageId as an Int.
 * Lists such as majorList, promotions and gifts are selected without sub-fields, so the server
 * returns them whole and they parse directly into the SalePageV2Info and Promotion model classes.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import java.math.BigDecimal

/** A sale page's main info (title, price, images, status, SKUs) from the BFF. */
class Android_salePageQuery(
    val shopId: Int,
    val id: String,
    val sourceType: SalePageSourceType,
) : GraphQlQuery<Android_salePageQuery.Data> {

    override val operationName = "Android_salePage"
    override val document = """
        query Android_salePage(${'$'}shopId: Int!, ${'$'}id: String!, ${'$'}sourceType: SalePageSourceType!) {
          salePage(shopId: ${'$'}shopId, id: ${'$'}id, sourceType: ${'$'}sourceType) {
            mainInfo { salePageId title statusDef soldOutActionType majorList imageList price suggestPrice isRestricted shopCategoryId
              skuPropertySetList promotions eCoupons gifts }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> =
        mapOf("shopId" to shopId, "id" to id, "sourceType" to sourceType.name)

    data class Data(val salePage: SalePage? = null)

    data class SalePage(val mainInfo: MainInfo? = null)

    /**
     * Prices are BigDecimal, so amounts keep their exact decimal digits. Every field is nullable
     * because any field may be missing from the reply.
     */
    data class MainInfo(
        val salePageId: Int? = null,
        val title: String? = null,
        val statusDef: String? = null,
        val soldOutActionType: String? = null,
        val majorList: List<SalePageV2Info.Major?>? = null,
        val imageList: List<SalePageV2Info.Image?>? = null,
        val price: BigDecimal? = null,
        val suggestPrice: BigDecimal? = null,
        val isRestricted: Boolean? = null,
        val shopCategoryId: Int? = null,
        val skuPropertySetList: List<SalePageV2Info.SkuPropertySet?>? = null,
        val promotions: List<Promotion?>? = null,
        val eCoupons: List<SalePageV2Info.ECouponGroup?>? = null,
        val gifts: List<SalePageV2Info.Gift?>? = null,
    )
}

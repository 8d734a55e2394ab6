/*
 * Builds the Android_salePage_extra GraphQL request, which fetches in one round trip the parts of
 * a sale page other than its main info. Six variables are required and always sent. orderBy,
 * adCategoryType and promotionSourceType are nullable in the document and wrapped in PagingParam,
 * so variables() adds each one only when its defined flag is set. The reply parses into Data,
 * which has one nested class per selected block, all with nullable fields.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.graphql.api.type.DateTime
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import input.PagingParam

/**
 * A sale page's extra info from the BFF: sub info, hot list, layout templates, review preview,
 * regular-order setting, related categories and brands.
 */
class Android_salePage_extraQuery(
    val shopId: Int,
    val id: String,
    val sourceType: SalePageSourceType,
    val orderBy: PagingParam<String>,
    val pageKey: String,
    val adPageKey: String,
    val adCategoryType: PagingParam<String>,
    val adProductType: String,
    val promotionSourceType: PagingParam<PromotionSourcePageType>,
) : GraphQlQuery<Android_salePage_extraQuery.Data> {

    override val operationName = "Android_salePage_extra"
    override val document = """
        query Android_salePage_extra(${'$'}shopId: Int!, ${'$'}id: String!, ${'$'}sourceType: SalePageSourceType!,
            ${'$'}orderBy: String, ${'$'}pageKey: String!, ${'$'}adPageKey: String!, ${'$'}adCategoryType: String,
            ${'$'}adProductType: String!, ${'$'}promotionSourceType: PromotionSourcePageType) {
          salePage(shopId: ${'$'}shopId, id: ${'$'}id, sourceType: ${'$'}sourceType) {
            mainInfo { salePageId shortDescription }
            subInfo { notices descriptions ads title html }
            hotList(orderBy: ${'$'}orderBy, pageKey: ${'$'}pageKey) { salePageId title picUrl }
            layoutTemplate(adPageKey: ${'$'}adPageKey, adCategoryType: ${'$'}adCategoryType, adProductType: ${'$'}adProductType) { title }
            salePageReviewPreview { isEnable averageStarLevel totalReviewQty reviews { userName dateTime starLevel skuName content } }
            regularSalePageSetting { provider }
            salePageRelatedCategory { salePageId majorShopCategory { categoryId categoryName } mirrorShopCategoryList { categoryId categoryName } }
            salePageRelatedProductBrand(promotionSourceType: ${'$'}promotionSourceType) { productBrandTags { name tagKey } }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    /**
     * An undefined PagingParam leaves its key out of the map, so the variable is not sent at all.
     * A defined PagingParam whose value is null sends an explicit null.
     */
    override fun variables(): Map<String, Any?> = buildMap {
        put("shopId", shopId)
        put("id", id)
        // The enum goes by its name, ANDROIDAPP, as the GraphQL enum value.
        put("sourceType", sourceType.name)
        if (orderBy.defined) put("orderBy", orderBy.value)
        put("pageKey", pageKey)
        put("adPageKey", adPageKey)
        if (adCategoryType.defined) put("adCategoryType", adCategoryType.value)
        put("adProductType", adProductType)
        // The value may be null even when defined. The safe call then sends an explicit null;
        // otherwise it sends the enum's name, e.g. SALEPAGE.
        if (promotionSourceType.defined) put("promotionSourceType", promotionSourceType.value?.name)
    }

    data class Data(val salePage: SalePage? = null)

    /**
     * Each field mirrors one selection block of the document. A block missing from the reply stays
     * null on its own, so callers must check each field separately.
     */
    data class SalePage(
        val mainInfo: MainInfo? = null,
        val subInfo: SubInfo? = null,
        val hotList: List<HotItem?>? = null,
        val layoutTemplate: List<LayoutTemplate?>? = null,
        val salePageReviewPreview: ReviewPreview? = null,
        val regularSalePageSetting: RegularSalePageSetting? = null,
        val salePageRelatedCategory: RelatedCategory? = null,
        val salePageRelatedProductBrand: RelatedProductBrand? = null,
    )

    data class MainInfo(val salePageId: Int? = null, val shortDescription: String? = null)

    /**
     * notices, descriptions and ads are lists whose entries may each be null, and the lists
     * themselves may be null too.
     */
    data class SubInfo(
        val notices: List<String?>? = null,
        val descriptions: List<String?>? = null,
        val ads: List<String?>? = null,
        val title: String? = null,
        val html: String? = null,
    )

    data class HotItem(val salePageId: Int? = null, val title: String? = null, val picUrl: String? = null)

    data class LayoutTemplate(val title: String? = null)

    /**
     * averageStarLevel is a Double, so fractional values such as 4.5 parse without loss.
     */
    data class ReviewPreview(
        val isEnable: Boolean? = null,
        val averageStarLevel: Double? = null,
        val totalReviewQty: Int? = null,
        val reviews: List<Review?>? = null,
    )

    /**
     * dateTime stays a raw DateTime string; toTimestamp() turns it into epoch millis when needed.
     */
    data class Review(
        val userName: String? = null,
        val dateTime: DateTime? = null,
        val starLevel: Double? = null,
        val skuName: String? = null,
        val content: String? = null,
    )

    /** Who runs the page's regular orders (a RegularOrderProvider name). */
    data class RegularSalePageSetting(val provider: String? = null)

    /**
     * A page has one major category and a list of mirror categories, and both use the same
     * ShopCategory shape of id and name.
     */
    data class RelatedCategory(
        val salePageId: Int? = null,
        val majorShopCategory: ShopCategory? = null,
        val mirrorShopCategoryList: List<ShopCategory?>? = null,
    )

    data class ShopCategory(val categoryId: Int? = null, val categoryName: String? = null)

    data class RelatedProductBrand(val productBrandTags: List<BrandTag?>? = null)

    data class BrandTag(val name: String? = null, val tagKey: String? = null)
}

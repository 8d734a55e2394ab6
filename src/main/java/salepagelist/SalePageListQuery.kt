/*
 * Describes one GraphQL request for a page of a category's sale page list, and the shape its
 * answer is read into. The constructor values become the operation's variables one for one, and
 * the document names the fields to fetch. dataClass tells the fetcher to map the answer into Data,
 * whose nested classes mirror the selected fields. Every answer class gives each field a default,
 * so Data() alone stands for an empty result.
 */
package salepagelist

import app.salepage.filter.RecommendSalePageFilterState
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.GraphQlQuery
import navbar.NavBarItem
import productcarddata.LoadingData
import productcarddata.ProductCardAttribute

/**
 * One page of a category sale page list: the category with its products from [startIndex], the
 * page's layouts, its nav bar and the values its filter offers.
 */
class SalePageListQuery(
    val shopId: Int,
    val categoryId: Int,
    val pageType: Int,
    val startIndex: Int,
    val order: String?,
    val tagIds: List<String>,
    val promotionIds: List<String>,
    val minPrice: String,
    val maxPrice: String,
    val filterScope: String?,
    val listType: Int?,
) : GraphQlQuery<SalePageListQuery.Data> {

    /**
     * Must equal the operation name written in the document below.
     */
    override val operationName = "Android_salePageList"
    /**
     * Each dollar sign is written as ${'$'} because a raw Kotlin string would otherwise read
     * $shopId as a template. The field selections must match the property names of the nested
     * classes for the mapping to fill them.
     */
    override val document = """
        query Android_salePageList(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}pageType: Int!, ${'$'}startIndex: Int!, ${'$'}order: String, ${'$'}tagIds: [String!], ${'$'}promotionIds: [String!], ${'$'}minPrice: String, ${'$'}maxPrice: String, ${'$'}filterScope: String, ${'$'}listType: Int) {
          salePageList(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId, pageType: ${'$'}pageType, startIndex: ${'$'}startIndex, order: ${'$'}order, tagIds: ${'$'}tagIds, promotionIds: ${'$'}promotionIds, minPrice: ${'$'}minPrice, maxPrice: ${'$'}maxPrice, filterScope: ${'$'}filterScope, listType: ${'$'}listType) {
            categoryList { items { categoryId title } position }
            productCardAttribute { isFavButtonVisible isShoppingCartButtonVisible imageRatio }
            layoutTemplates { title imageUrl linkUrl }
            category { title description thumbnailUrl order productCount data { salePageId title usePrimaryPicUrl primaryPicUrl secondaryPicUrl picList price suggestPrice priceDisplayType pairsPrice pairsPoints displayTags isSoldOut isComingSoon sellingStartDateTime soldOutActionType sellingQty talmeRia pricePromotion isRestricted } }
            salePageFilterState { items }
            tagName minPrice maxPrice
          }
        }
    """.trimIndent()
    /**
     * The class that the response's data object is mapped into.
     */
    override val dataClass = Data::class.java
    /**
     * Keys must equal the document's variable names. A null order, filterScope or listType is sent
     * as null, and empty price strings are sent as they are.
     */
    override fun variables(): Map<String, Any?> = mapOf(
        "shopId" to shopId, "categoryId" to categoryId, "pageType" to pageType,
        "startIndex" to startIndex, "order" to order, "tagIds" to tagIds,
        "promotionIds" to promotionIds, "minPrice" to minPrice, "maxPrice" to maxPrice,
        "filterScope" to filterScope, "listType" to listType,
    )

    /**
     * The root of the answer; salePageList holds everything the query selects, and it is an empty
     * SalePageResult when nothing is given.
     */
    data class Data(val salePageList: SalePageResult = SalePageResult())

    /** The nav bar of a category page: its sibling categories and the one shown. */
    data class CategoryList(val items: List<NavBarItem> = emptyList(), val position: Int = 0)

    /**
     * data holds this page's products, those from startIndex on. It is null when the answer has no
     * product list, and callers read it with orEmpty.
     */
    data class Category(
        val title: String? = null,
        val description: String? = null,
        val thumbnailUrl: String? = null,
        val order: String? = null,
        val productCount: Int = 0,
        val data: List<LoadingData>? = null,
    )

    /**
     * tagName, minPrice and maxPrice are what this result offers the filter, not what the shopper
     * picked. Those picks travel in the query's variables instead.
     */
    data class SalePageResult(
        val categoryList: CategoryList? = null,
        val productCardAttribute: ProductCardAttribute = ProductCardAttribute(true, true, null),
        val layoutTemplates: List<LayoutTemplateData> = emptyList(),
        val category: Category? = null,
        val salePageFilterState: RecommendSalePageFilterState = RecommendSalePageFilterState(),
        val tagName: Boolean = false,
        val minPrice: Double? = null,
        val maxPrice: Double? = null,
    )
}

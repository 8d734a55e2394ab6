package salepagelist

import api.fetchData
import app.config.AppConfig
import app.recommend2.RecommendProductWrapper
import app.salepage.recommend.SalePageListRecommendARepo
import app.salepage.recommend.SalePageListRecommendBRepo
import app.salepage.recommend.ViewModelHolder
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.SmartTagPageType
import identity.UserIdentityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import productcarddata.LoadingData

/**
 * The data of a category sale page list: who is browsing, and the two recommendation sources
 * (A embedded among the products, B after them).
 */
class SalePageListRepository(
    val userIdentity: UserIdentityRepository,
    val recommendARepo: SalePageListRecommendARepo,
    val recommendBRepo: SalePageListRecommendBRepo,
) {
    /** Set while recommendation B loads, so a second load does not start. */
    var loadMoreIsLoadMore = false
    /** The recommendation A products already loaded; empty until some arrive. */
    var loadMoreProductWrapper = RecommendProductWrapper()
    var isHideAddPriceCategory = false
    var newTagItem: List<String> = emptyList()

    /** The nav bar of the category: its sibling categories and the position of this one. */
    fun getSalePageList(categoryId: Int, pageType: Int): Flow<SalePageListQuery.CategoryList> = flow {
        query(categoryId, pageType, 0, null).categoryList?.let { emit(it) }
    }

    fun getSmartTagData(categoryId: Int, pageType: Int): Flow<List<Android_smartTagDataQuery.Label>> = flow {
        val query = Android_smartTagDataQuery(
            shopId = AppConfig.getShopId(),
            pageType = SmartTagPageType.CATEGORY,
            typeId = categoryId.toString(),
            relatedProduct = false,
        )
        emit(query.fetchData().data?.smartTag?.page?.labelList?.filterNotNull().orEmpty())
    }

    /** The page of the list that starts at [startIndex], with the category, layouts and filter values. */
    fun getSalePageResult(
        categoryId: Int,
        startIndex: Int,
        holder: ViewModelHolder,
    ): Flow<SalePageListQuery.SalePageResult> = flow {
        emit(query(categoryId, holder.pageType, startIndex, holder))
    }

    /** Only the products of the page that starts at [startIndex]. */
    fun getLoadMoreProductList(categoryId: Int, startIndex: Int, holder: ViewModelHolder): Flow<List<LoadingData>> =
        getSalePageResult(categoryId, startIndex, holder).map { it.category?.data.orEmpty() }

    private suspend fun query(
        categoryId: Int,
        pageType: Int,
        startIndex: Int,
        holder: ViewModelHolder?,
    ): SalePageListQuery.SalePageResult {
        val option = holder?.filterOption
        val response = SalePageListQuery(
            shopId = AppConfig.getShopId(),
            categoryId = categoryId,
            pageType = pageType,
            startIndex = startIndex,
            order = holder?.order?.orderType,
            tagIds = option?.tagIds?.filter { it.isNotEmpty() }.orEmpty(),
            promotionIds = option?.promotionIds?.filter { it.isNotEmpty() }.orEmpty(),
            minPrice = option?.minPrice.orEmpty(),
            maxPrice = option?.maxPrice.orEmpty(),
            filterScope = option?.filterScope,
            listType = holder?.listType,
        ).fetchData()
        // Any GraphQL error is shown to the shopper as its code.
        return response.getDataOrHandleErrors { errors, _ ->
            throw DisplayCodeException(errors.firstOrNull()?.customAttributes?.get("code")?.toString() ?: "000")
        }.salePageList
    }
}

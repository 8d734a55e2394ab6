package searchdata

import app.search.ui.SearchPageRecommendRepo
import cardconfig.DialogAction
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfigRepo
import io.reactivex.Flowable
import productcard.ProductCardEntity
import query.QueryOptions
import search.result.SearchOptions

/**
 * The search results' data: searches the shop backend, keeps the last page's answer (counts,
 * next index, suggestions) for the view model, records searched keywords in the history, and
 * holds the empty-state recommendations.
 */
class SearchResultRepository(
    private val dialogAction: DialogAction,
    val recommendService: SearchPageRecommendRepo,
    private val historyRepo: SearchHistoryRepo,
    private val appConfigRepo: AppConfigRepo,
) {
    private val service: SearchService by lazy {
        TorlaNixApiClient.retrofit(config.ApiEndpoint.baseUrl).create(SearchService::class.java)
    }

    /** The conditions of the current search, set by the view model's search(). */
    var queryOptions: QueryOptions? = null

    /** The backend's answer for the page loaded last. */
    var lastResponse: SearchResponse = SearchResponse()
        private set

    private var recommendProducts: List<ProductCardEntity> = emptyList()

    fun setRecommendProducts(products: List<ProductCardEntity>) {
        recommendProducts = products
    }

    /**
     * One page of results for [keyword] under [options] and [paging]; [isPartNumber] searches the
     * keyword as an exact part number. The keyword goes into the history.
     */
    fun getSearchQuery(
        keyword: String,
        isPartNumber: Boolean,
        options: SearchOptions,
        paging: PagingInput,
        @Suppress("UNUSED_PARAMETER") isCache: Boolean,
    ): Flowable<SearchResponse> {
        historyRepo.add(keyword)
        val query = queryOptions
        return service.search(
            shopId = query?.shopId?.takeIf { it != 0 } ?: appConfigRepo.getShopId(),
            keyword = keyword,
            orderBy = options.orderBy,
            startIndex = paging.startIndex,
            count = paging.count.value ?: 50,
            minPrice = options.minPrice ?: query?.minPrice,
            maxPrice = options.maxPrice ?: query?.maxPrice,
            isExactMatch = isPartNumber || query?.isExactMatch == true,
            shopCategoryIds = query?.shopCategoryIds?.filter { it.isNotEmpty() }?.joinToString(",")?.ifEmpty { null },
            brandIds = query?.brandIds?.filter { it.isNotEmpty() }?.joinToString(",")?.ifEmpty { null },
            tags = (options.selectedTags.ifEmpty { query?.selectedTags.orEmpty() }).joinToString(",").ifEmpty { null },
        ).doOnNext { response ->
            // A first page starts a new list, so the products cached for the page start over.
            if (paging.startIndex == 0) dialogAction.products.clear()
            lastResponse = response
        }
    }

    /** The shop's hot keywords, shown on the search page. */
    fun loadHotKeywords(): Flowable<List<String>> = service.hotKeywords(appConfigRepo.getShopId())

    /** The keywords suggested for what the shopper is typing. */
    fun loadSuggestions(keyword: String): Flowable<List<String>> = service.suggestions(appConfigRepo.getShopId(), keyword)

    /** Whether a typed product code is offered as a part-number search. */
    fun isCodeSearchEnabled(): Boolean = appConfigRepo.isPartNumberSearchEnabled()
}

package search.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.observers.LiveDataSource
import app.observers2.ListState
import app.observers2.MutableListState
import app.recommend2.RecommendProductWrapper
import app.ui.helpers.Quadruple
import app.productcard.CartSettings
import androidx.lifecycle.map
import com.google.android.exoplayer2.SearchHistorySource
import com.torlanix.category.SearchOrderType
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.search.result.SearchFetchType
import handler.SearchResultConsumer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import paging.PagingState
import productcard.ProductCardEntity
import rx.SubscriberFactory
import query.QueryOptions
import searchdata.SearchResultRepository
import search.filter.FilterOption
import search.filter.SearchParams
import search.filter.getCategoryOptionListFromFilter
import search.filter.getLocationOptionListFromFilter
import search.filter.isValueExist
import search.model.SortOption

/**
 * `SearchResultViewModel` handles searching and displaying search results.
 */
internal class SearchResultViewModel(injectApplication: Application, internal val repo: SearchResultRepository) :
    AndroidViewModel(injectApplication) {

    internal var pendingRefresh = false

    val disposables = CompositeDisposable()

    internal val historyLive = MutableLiveData<List<String>>(listOf())
    val history: LiveData<List<String>>
        get() = historyLive

    internal val searchResultLive = MutableLiveData<Quadruple<List<ProductCardEntity>, PagingState, Boolean, String?>>()
    val searchResult: LiveData<Quadruple<List<ProductCardEntity>, PagingState, Boolean, String?>>
        get() = searchResultLive

    internal val priceRangeLive = MutableLiveData<SearchPriceRange>()
    val priceRange: LiveData<SearchPriceRange>
        get() = priceRangeLive

    internal val pagingStateLive = MutableLiveData<PagingState>()
    internal val pagingState: LiveData<PagingState>
        get() = pagingStateLive

    internal val totalCountLive = MutableLiveData<Int>()
    val totalCount: LiveData<Int>
        get() = totalCountLive

    /**
     * SearchFetchFunction sets this after the first history emission. Until then, every fetch
     * subscribes to the history source again.
     */
    var historyLoaded = false

    private val searchTypeLive = MutableLiveData<SearchType>()
    val searchType: LiveData<SearchType>
        get() = searchTypeLive


    /**
     * Represents the filter data of current search result page
     */
    private val filterLive = MutableLiveData<SearchFilter>()
    val filter: LiveData<SearchFilter>
        get() = filterLive

    internal val suggestionsLive = MutableLiveData<List<String>>()
    val suggestions: LiveData<List<String>>
        get() = suggestionsLive

    internal val queryOptionsLive = MutableListState(SearchOptions())
    internal val queryOptions: ListState<SearchOptions>
        get() = queryOptionsLive

    internal val keywordLive = MutableListState("")
    val keyword: ListState<String>
        get() = keywordLive

    val categoryLive = MutableListState(SearchOrderType.DEFAULT)
    val category: ListState<SearchOrderType>
        get() = categoryLive

    internal val emptyState by lazy { LiveDataSource<Any>() }

    /** Whether the results are empty, so the empty view is shown. */
    val emptyStateDelegate = MutableLiveData<Boolean>()

    internal val recommendState by lazy {
        LiveDataSource(RecommendProductWrapper())
    }

    /** Whether there are empty-state recommendations to show. */
    val recommendStateDelegate: LiveData<Boolean> by lazy { recommendState.map { it.products.isNotEmpty() } }

    /** The keyword searched; the screen sets it before a search or reload. */
    val searchKeyword: MutableListState<String>
        get() = keywordLive

    /** The chosen sort order; [category] shows it. */
    val selectedOrder: MutableListState<SearchOrderType>
        get() = categoryLive

    private val requestState = SearchRequestState { queryOptionsLive.value.orderBy = it.orderType }

    /** Taps on the filter and order buttons, for the screen to open those pages. */
    val filterClickEvent = LiveDataSource<SearchParams>()
    val orderByClickEvent = LiveDataSource<SearchOrderType>()

    private val productCountLive = MutableListState(0)
    val productCount: ListState<Int>
        get() = productCountLive

    /**
     * Only read by buildSearchParams; nothing shown here reassigns it.
     */
    private var sortState = SortOption(false, listOf())

    /**
     * Triggers a load based on the specified SearchFetchType.
     * @param type The type of search operation to perform.
     * @param isPull Flag forwarded to the search query.
     */
    internal fun loadByType(type: SearchFetchType, isPull: Boolean) {
        // Types other than NORMAL and LOAD_MORE do nothing.
        when (type) {
            SearchFetchType.NORMAL -> {
                // The reset has to come before the fetch. It clears nextIndex, so hasMorePages
                // passes and the query starts at 0 even after the last page.
                pagingStateLive.value = PagingState()
                // The isPull flag is handed to SearchFetchFunction, which passes it as the second
                // argument of getSearchQuery.
                fetchSearchResults(false, isPull)
            }

            SearchFetchType.LOAD_MORE -> fetchSearchResults(true, isPull)

            else -> {}
        }
    }

    /**
     * Fetches search results based on the current query options.
     * @param loadMore Indicates whether the search should load more items.
     * @param isPull Flag forwarded to the search query.
     */
    private fun fetchSearchResults(loadMore: Boolean, isPull: Boolean) {
        // Paging stops once nextIndex is -1, until a NORMAL load resets it.
        if (!hasMorePages()) {
            return
        }

        // The history source is used only until history has loaded. After that, a single empty
        // list still drives exactly one search.
        val historyEventFace =
            if (!historyLoaded) {
                Flowable.create<List<String>>(SearchHistorySource.histories, BackpressureStrategy.BUFFER)
            } else {
                Flowable.just<List<String>>(listOf())
            }

        // Kept in disposables so onCleared cancels fetches still in flight.
        disposables.add(
            historyEventFace
                .flatMap(SearchFetchFunction(this, isPull))
                .doOnNext(SearchResultConsumer(this, loadMore))
                .subscribeWith(SubscriberFactory.create())
        )
    }

    fun getQueryOptions() = queryOptionsLive.value

    /** The state the next request is sent with (its sort order). */
    fun requestState() = requestState

    /**
     * Starts a new search under [options], with the product cards drawn as [productCardConfig]
     * says.
     */
    fun search(options: QueryOptions, productCardConfig: CartSettings) {
        repo.queryOptions = options
        filterLive.value = options.filter
        queryOptionsLive.value = SearchOptions(
            orderBy = requestState.order.orderType,
            minPrice = options.minPrice,
            maxPrice = options.maxPrice,
            storeId = options.shopId,
            productCardStyle = productCardConfig.productCardStyle,
            titleProductTitle = productCardConfig.titleProductTitle,
            buttonTextBuyNow = productCardConfig.buttonTextBuyNow,
        ).apply { selectedTags = options.selectedTags }
        loadByType(SearchFetchType.NORMAL, false)
    }

    fun onFilterClick() {
        filterClickEvent.value = buildSearchParams()
    }

    fun onOrderByClick() {
        orderByClickEvent.value = requestState.order
    }

    /**
     * Builds the SearchParams instance from inner data
     * @return The SearchParams that contains current SearchFilter and SearchOptions
     */
    fun buildSearchParams() = SearchParams(
        minPrice = priceRange.value?.Min ?: BigDecimal.ZERO,
        maxPrice = priceRange.value?.Max ?: BigDecimal.ZERO,
        sort = sortState,
        filter = FilterOption(
            getQueryOptions().minPrice ?: "",
            getQueryOptions().maxPrice ?: "",
            filter.value ?: SearchFilter(listOf(), listOf(),),
            getQueryOptions().payTypes,
            getQueryOptions().shippingTypes,
            getQueryOptions().isOnSale,
            getQueryOptions().categoryId ?: 0,
            getQueryOptions().selectedTags
        )
    )

    /**
     * A null paging state or null nextIndex both count as more pages.
     */
    private fun hasMorePages() = pagingState.value?.nextIndex != -1

    /**
     * Processes and applies a FilterOption to update the internal search query options.
     * This function takes the result from the filter page and updates the relevant fields in the SearchOptions object.
     * It also updates the product card settings from the given productCardConfig.
     * @param filterOption The filter option containing user selections from the filter page.
     */
    fun applyFilterOption(filterOption: FilterOption, productCardConfig: CartSettings) {
        // Fields that neither argument touches carry over from the previous options: orderBy,
        // displayType and storeId.
        val previousSearchOptions = queryOptions.value
        val newSearchOptions = SearchOptions(
            previousSearchOptions.orderBy,
            previousSearchOptions.categoryId,
            previousSearchOptions.minPrice,
            previousSearchOptions.maxPrice,
            previousSearchOptions.payTypes,
            previousSearchOptions.shippingTypes,
            previousSearchOptions.displayType,
            previousSearchOptions.storeId,
            previousSearchOptions.isOnSale,
            previousSearchOptions.productCardStyle,
            previousSearchOptions.titleProductTitle,
            previousSearchOptions.buttonTextBuyNow
        ).apply {
            minPrice = filterOption.minPrice
            maxPrice = filterOption.maxPrice
            // The lists are cleared before adding, so the result holds exactly the types from
            // filterOption and none left over.
            payTypes.apply {
                clear()
                addAll(filterOption.payTypes)
            }
            shippingTypes.apply {
                clear()
                addAll(filterOption.shippingTypes)
            }
            isOnSale = filterOption.isOnSale
            categoryId = filterOption.categoryId
            // selectedTags is not a constructor argument, so it is set only here.
            selectedTags = filterOption.selectedTags
            productCardStyle = productCardConfig.productCardStyle
            titleProductTitle = productCardConfig.titleProductTitle
            buttonTextBuyNow = productCardConfig.buttonTextBuyNow
        }
        // Assigning a new object is what publishes the change to queryOptions observers.
        queryOptionsLive.value = newSearchOptions
    }

    /**
     * Updates the count of currently applied filter criteria.
     *
     * This function calculates the total number of active filters by counting:
     * 1. Selected item tags
     * 2. The category, if set, and the on-sale flag
     * 3. Price conditions (adds 1 if min or max price is set)
     * 4. Selected shipping types and selected pay types
     */
    fun updateFilterCount() {
        // For example: 2 tags, a category, both min and max price, 1 matching shipping type and 1
        // matching pay type give 2+1+0+1+1+1 = 6. Price counts once even when both bounds are set.
        val filter = buildSearchParams().filter
        val optionSelectedCount = with(filter) {
            val tagCount = selectedTags.size
            val categoryCount = if (categoryId != 0) 1 else 0
            val onSaleCount = if (isOnSale) 1 else 0
            val priceConditionCount = if (minPrice.isNotEmpty() || maxPrice.isNotEmpty()) 1 else 0
            val locationCount = getLocationOptionListFromFilter(searchFilter.shippingTypeOptions).count {
                isValueExist(shippingTypes, it)
            }
            tagCount + categoryCount + onSaleCount + priceConditionCount + locationCount
        }

        // Pay types are matched through the category option list of the filter.
        val categorySelectedCount = getCategoryOptionListFromFilter(filter.searchFilter.payTypeOptions).count {
            isValueExist(filter.payTypes, it)
        }
        // postValue lets this run off the main thread; observers see the count later.
        productCountLive.postValue(optionSelectedCount + categorySelectedCount)
    }

    override fun onCleared() {
        // The subscriptions are disposed before the base class cleans up.
        disposables.clear()
        super.onCleared()
    }
}

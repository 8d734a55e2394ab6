/*
 * Drives a sale page by launching separate coroutines on scope for the category list, the optional
 * smart tags and the first page of products, then pushing each result to the view. The first-page
 * result replaces the products in the shared RecommendEntityList and sets productCardAttribute,
 * totalCount, currentCategory and the filter state, which later load-more calls and
 * LoadMoreCollector read. When recommendation A is enabled, the list is shown with a filter
 * request holding the cached or newly fetched recommendation wrapper, and tryLoadMore may then
 * start recommendation B. While hasNextPage is null, products are not requested.
 */
package app.salepage.recommend

import android.util.Log
import app.config.AppConfig
import reactive.ErrorReporter
import app.recommend2.RecommendProductWrapper
import app.salepage.contract.SalePageListContract
import salepagefilter.SalePageFilterState as SalePageListState
import app.salepage.filter.RecommendSalePageFilterState
import app.salepage.keys.SalePageKeyFetcher
import app.salepage.list.RecommendEntityList
import app.salepage.list.RecommendProductAWrapper
import productcarddata.ProductCardAttribute
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import productcard.ProductCardEntity
import salepagelist.SalePageListRepository
import salepagelist.SalePageListView

class SalePageListPresenter(
    internal val view: SalePageListView,
    internal val pageType: Int,
    internal val categoryId: Int,
    @JvmField internal var currentCategory: SalePageOrder?,
    internal val filterId: Int?,
    internal val mRepo: SalePageListRepository,
    val mProductCardDataSource: RecommendEntityList,
) : SalePageListContract {

    /**
     * Every load is launched with scope?.launch, so while this is null no request is made and
     * nothing is reported.
     */
    var scope: CoroutineScope? = null
    var job: Job? = null
    internal var isLoadingMore: Boolean = false
    /**
     * Null skips the product requests in loadSalePageList and loadMoreSalePageList; a value is
     * passed to the repository through ViewModelHolder.
     */
    var hasNextPage: Boolean? = null
    @JvmField
    var isDataLoaded = false
    /**
     * Set by the first-page result; LoadMoreCollector reads it, so a load-more batch collected
     * before that result would throw on this uninitialized property.
     */
    internal lateinit var productCardAttribute: ProductCardAttribute
    private var categoryTitle = ""
    private val layoutTemplates = mutableListOf<LayoutTemplateData>()
    /**
     * Starts at -1, so every size passes the check in tryLoadMore until a category's productCount
     * replaces it.
     */
    internal var totalCount = -1
    override var filterState = SalePageListState()

    /** Whether [initPage] ran; the page is set up only once. */
    var isStarted = false
    /**
     * Only initPage changes this, so refresh keeps the choice made at start.
     */
    private var showSmartTags = true

    /** The products shown so far. */
    internal val salePageStore: RecommendEntityList
        get() = mProductCardDataSource

    /**
     * Loads the page the first time. [needReload] becomes `hasNextPage`, without which no products
     * are requested; smart tags are loaded only when [showSmartTags] is set.
     */
    fun initPage(needReload: Boolean, showSmartTags: Boolean) {
        isStarted = true
        hasNextPage = needReload
        this.showSmartTags = showSmartTags
        loadSalePageList()
    }

    /**
     * Repeats the same three loads without touching hasNextPage, isStarted or showSmartTags.
     */
    fun refresh() = loadSalePageList()

    /** At the end of the list, recommendation B loads instead of another page. */
    fun prepareLoadMore() = tryLoadMore()

    /** Loads the page of products that starts at [startIndex] and appends it. */
    suspend fun loadSalePages(enableMigratePlatform: Boolean, startIndex: Int) =
        loadMoreSalePageList(enableMigratePlatform, startIndex)

    fun tryLoadMore() {
        // Proceeds only once the loaded pairs reach totalCount; for example, with totalCount 40,
        // 25 pairs return here, while 40 continue.
        if (this.mProductCardDataSource.toPairList().size < totalCount) {
            return
        }
        if (mRepo.recommendBRepo.enabled.value) {
            // The repository flag is set before launching, so further calls launch nothing while
            // it stays true.
            if (!mRepo.loadMoreIsLoadMore) {
                mRepo.loadMoreIsLoadMore = true
                scope?.launch(block = TryLoadMoreCoroutine(false, this))
            }
        }
    }

    fun createFilterRequest(
        needReload: Boolean,
        recommendProductWrapper: RecommendProductWrapper,
    ): RecommendProductAWrapper {
        // The pair's first and second values go to EmbeddedRule in that order.
        val pair: Pair<Int, Int> = mRepo.recommendARepo.embeddedRowAndInterval.value
        val rule = RecommendProductAWrapper.EmbeddedRule(pair.first, pair.second)
        return RecommendProductAWrapper(needReload, recommendProductWrapper, rule)
    }

    override fun loadSalePageList() {
        // Errors of these loads are only logged, not reported.
        val enableMigratePlatform = false
        // The three launches run independently, and each catches its own errors, so a failure in
        // one does not stop the others.
        scope?.launch {
            try {
                mRepo.getSalePageList(categoryId, pageType)
                    .collect {
                        view.showCategoryList(it)
                    }
            } catch (e: Throwable) {
                if (enableMigratePlatform) {
                    ErrorReporter.report(e)
                }
                Log.e(TAG, "bff/loadSalePageList: ${e.message}", e)
            }
        }
        // Smart tags need both the flag from initPage and the app config switch.
        if (showSmartTags && AppConfig.instance.smartTagConfig().isEnabled()) {
            scope?.launch {
                try {
                    mRepo.getSmartTagData(categoryId, pageType)
                        .collect {
                            view.showSmartTags(it)
                        }
                } catch (e: Throwable) {
                    if (enableMigratePlatform) {
                        ErrorReporter.report(e)
                    }
                    Log.e(TAG, "bff/loadSalePageList: get smart tag error. error: ${e.message}", e)
                }
            }
        }
        scope?.launch {
            try {
                // The key list is replaced before the hasNextPage check, so it is updated even
                // when products are skipped.
                val salePageKeys = SalePageKeyFetcher().fetch()
                mProductCardDataSource.getKeyList().clear()
                mProductCardDataSource.getKeyList().addAll(salePageKeys)

                // Returning here still runs the finally block, so loading is hidden.
                val hasNext = hasNextPage ?: return@launch
                val holder = ViewModelHolder(
                    pageType,
                    currentCategory,
                    hasNext,
                    filterState.filterOption,
                    filterId,
                )
                // Start index 0 requests the first page; the holder captures the filter option and
                // category at this moment.
                mRepo.getSalePageResult(categoryId, 0, holder)
                    .collect { salePageResult ->
                        this@SalePageListPresenter.isDataLoaded = true
                        this@SalePageListPresenter.productCardAttribute =
                            salePageResult.productCardAttribute
                        layoutTemplates.clear()

                        // For the all-products page type, no templates are kept and
                        // layouts.firstOrNull() gives null; otherwise the result's templates are
                        // copied into layoutTemplates.
                        val layouts =
                            if (pageType == PAGE_TYPE_OF_ALL_PRODUCTS) {
                                listOf<LayoutTemplateData>()
                            } else {
                                salePageResult.layoutTemplates.also {
                                    layoutTemplates.addAll(it)
                                }
                            }

                        // Without a category, the info, sort order, totalCount and product list
                        // stay as they were; only the filter state and title below change.
                        salePageResult.category?.let { category ->
                            view.showCategoryInfo(
                                category.title ?: "",
                                category.description ?: "",
                                category.thumbnailUrl ?: "",
                            )
                            // The safe cast leaves currentCategory null when the mapped order is
                            // not a SalePageOrder, and showSortOrder then receives null.
                            this@SalePageListPresenter.currentCategory =
                                SalePageOrder.from(category.order) as? SalePageOrder
                            view.showSortOrder(currentCategory, hasNext)
                            totalCount = category.productCount

                            // Null data leaves the stored products untouched.
                            category.data?.let {
                                val list = it.map { data ->
                                    ProductCardEntity.fromProductCardData(
                                        data,
                                        salePageResult.productCardAttribute,
                                    )
                                }
                                // The products are replaced, not appended, and the map is rebuilt
                                // after the change so it matches the new list.
                                this@SalePageListPresenter.mProductCardDataSource.primaryEntities.clear()
                                this@SalePageListPresenter.mProductCardDataSource.primaryEntities
                                    .addAll(list)
                                this@SalePageListPresenter.mProductCardDataSource.rebuildEntityMap()
                                if (mRepo.recommendARepo.isRecommendationEnabled.value) {
                                    // An empty cached wrapper means the list is shown with a
                                    // reload request and an empty wrapper, followed by a fetch in
                                    // a child coroutine.
                                    if (mRepo.loadMoreProductWrapper.products.isEmpty()) {
                                        view.showProductList(
                                            layouts.firstOrNull(),
                                            list,
                                            createFilterRequest(true, RecommendProductWrapper()),
                                        )
                                        // The block shows loading until its products arrive.
                                        scope?.launch {
                                            try {
                                                mRepo.loadMoreProductWrapper = mRepo.recommendARepo.getRecommendProducts()
                                            } catch (e: Throwable) {
                                                Log.e(TAG, "bff/loadSalePageList: get recommend products error. error: ${e.message}", e)
                                            }
                                            // This runs even after a failed fetch, sending the
                                            // wrapper that was cached before.
                                            view.updateProductWrapper(createFilterRequest(false, mRepo.loadMoreProductWrapper))
                                        }
                                    } else {
                                        // Cached recommendations are reused without a new request.
                                        view.showProductList(
                                            layouts.firstOrNull(),
                                            list,
                                            createFilterRequest(false, mRepo.loadMoreProductWrapper),
                                        )
                                    }
                                    // Called after the list is shown; it starts recommendation B
                                    // only if the loaded pairs already reach the new totalCount.
                                    tryLoadMore()
                                } else {
                                    view.showProductList(
                                        layouts.firstOrNull(),
                                        list,
                                        null
                                    )
                                }
                            }
                        }

                        val newFilterState: RecommendSalePageFilterState =
                            salePageResult.salePageFilterState

                        val newTag = salePageResult.tagName

                        // These repository values are reset on every result before the new filter
                        // state is built.
                        mRepo.isHideAddPriceCategory = false
                        mRepo.newTagItem = emptyList()
                        filterState = filterState.copy(
                            minPrice = salePageResult.minPrice,
                            maxPrice = salePageResult.maxPrice,
                            hideAddPriceCategory = newFilterState,
                            tagName = newTag,
                        )
                        val filterCount = filterState.filterOption.filterCount()
                        // The filter counts as on when any hidden-price items remain or the tag
                        // flag is true; with no items and a false tag, it is off.
                        val isFilterOn =
                            filterState.hideAddPriceCategory.items.isNotEmpty() || newTag
                        view.showFilterStatus(isFilterOn, filterCount)

                        // Falls back to an empty title when the result has no category or title.
                        categoryTitle = salePageResult.category?.title ?: ""
                    }
            } catch (e: Throwable) {
                if (enableMigratePlatform) {
                    ErrorReporter.report(e)
                }
                Log.e(
                    TAG,
                    "bff/loadSalePageList: get salePageList error. error: ${e.stackTrace}",
                    e,
                )
                // Only errors carrying a display code reach the view; any other error is only
                // logged.
                if (e is DisplayCodeException) {
                    view.showErrorCode(e.code)
                }
            } finally {
                view.hideLoading()
            }
        }
    }

    companion object {
        internal const val TAG = "SalePageListPresenter"
        /**
         * Compared with pageType to decide whether layout templates are kept.
         */
        private const val PAGE_TYPE_OF_ALL_PRODUCTS = 0
    }
}

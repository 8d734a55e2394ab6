/*
 * Drives a promotion detail screen by loading sale pages for every tag group through the
 * repository, turning them into list items with discounted prices in itemsByTag, and asking the
 * fragment to redraw. After a successful load it resets the cart marks, fetches the sale pages
 * already in the cart, refreshes their selling quantities and marks the matching list items as
 * added. groups, currentTagId, nextResultTokens, selectedCategory and priceTags are shared state
 * read across these calls. Coroutines run in scope on the given dispatcher, and network calls
 * switch to IO.
 */
package app.promotion.detail

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import e4.TagItemsMap
import api.PromotionApiService
import app.url.ApiErrorCode
import app.config.AppConfig
import k4.isPriceTagHidden
import listitem.PromotionSalePageItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import category.CouponItemData
import reactive.ErrorReporter
import td.TabState
import java.math.BigDecimal
import java.util.LinkedList

/**
 * The dispatcher defaults to Main, so code launched in scope touches the view on the main thread
 * unless another dispatcher is passed in.
 */
class PromoteDetailPresenter(
        val view: PromoteDetailFragment,
        val promotionId: Int,
        val isShoppingCart: Boolean,
        val repository: PromoteDetailRepo,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    /**
     * isShopTarget reads this, so it must be assigned before loadSalePages builds items, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mPromotionTargetType: PromotionTargetType

    var isInitialized = false

    // paging
    var isTokenPaging = false

    /**
     * Holds the category with id 0, set by bindPromotionDetail and loadSalePages; while it is
     * null, updateCategoryCount does nothing.
     */
    var selectedCategory: CouponItemData? = null

    val itemsByTag = TagItemsMap()
    /**
     * Sent with every page request and searched by getTagColor.
     */
    val groups = ArrayList<PromotionEngineGroup>()
    var currentTagId: String = ""
    /**
     * Keyed by currentTagId, written only during token paging when a response carries a token, and
     * passed back on the next fetch.
     */
    var nextResultTokens = HashMap<String, String>()

    val job = Job()
    /**
     * Cancelling job cancels every coroutine started by refresh and clearSelections.
     */
    val scope = CoroutineScope(job + dispatcher)

    val mutableTabState = MutableLiveData<TabState>()
    val tabState: LiveData<TabState> = mutableTabState

    val mutableIsLoading = MutableLiveData(false)
    val isLoadingState: LiveData<Boolean> = mutableIsLoading

    /**
     * The same list is passed to every discount price mapping, for list items and cart items
     * alike.
     */
    val priceTags = ArrayList<String>()

    /** The member's collection (favourite) ids, for the SKU dialog. */
    var memberCollectionIds: List<String> = emptyList()

    /** Loads the promotion again, as on first display. */
    fun refresh() {
        // Reloads inside a with block whose receiver is a new PromoteDetailInitializeJob built
        // with true and this presenter.
        scope.launch { with(PromoteDetailInitializeJob(true, this@PromoteDetailPresenter)) { this@PromoteDetailPresenter.initData() } }
    }

    /**
     * Fetches selling quantities on IO and sets each cart page's maxQty to its matching
     * SellingQty, or 0 when absent. For SKUs [5, 7] with only 5 returned at quantity 3, page 5
     * gets 3 and page 7 gets 0. An empty result leaves the basket untouched.
     */
    private suspend fun refreshShoppingCartQuantities(
            saleProductSKUIds: ArrayList<Int>,
            shoppingCartSalePage: ArrayList<PromotionEngineCalculateSalePage>
    ) {
        val shoppingCartResult = withContext(Dispatchers.IO) {
            PromotionApiService.getSellingQtyList(saleProductSKUIds)
        }
        if (shoppingCartResult.isNotEmpty()) {
            shoppingCartSalePage.forEach {
                val quantity = shoppingCartResult.firstOrNull { sp ->
                    it.saleProductSKUId == sp.SaleProductSKUId
                }

                it.maxQty = quantity?.SellingQty ?: 0
            }

            // The basket gets the updated quantities before the list items are marked.
            view.getBasketLayout().updateSalePages(shoppingCartSalePage)
            markSelectedSalePages(shoppingCartSalePage)
        }
    }

    /**
     * Fetches all groups in one call and walks the result as entries keyed by tag id. Each entry
     * picks a header item, then on API0001 adds a price tag, progress, a paging token and one item
     * per sale page. A failing entry only records its message.
     */
    suspend fun loadSalePages(
            from: PromotionEngineTypeEnum?,
            categories: List<Category>,
            tag: String
    ) {
        // Each failure overwrites this, so only the last failing entry's message is shown. A
        // failure with an empty message counts as success.
        var errorMessage = ""
        repository.fetchPromoteSalePageListByGroups(
                promotionId,
                0,
                0,
                100,
                groups,
                isTokenPaging,
                nextResultTokens[currentTagId]
        ).forEach { pair ->

            if (from == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift && pair.key.isNotEmpty() && pair.key == tag) {
                // A free gift header needs both the engine type and a key equal to tag. Other keys
                // of that type fall through to the category branch.
                itemsByTag[pair.key] = yd.FreeGift(null)
            } else if (from != PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
                // category tab
                categories.map { it.toCategoryItem() }.forEach {
                    // Only the category with id 0 is kept; if none exists, selectedCategory keeps
                    // its earlier value.
                    if (it.id == 0) {
                        // The count comes from this entry's totalCount only when the entry
                        // succeeded.
                        selectedCategory = if (ApiErrorCode.from(pair.value.returnCode) == ApiErrorCode.API0001) {
                            it.copy(count = pair.value.data.totalCount)
                        } else {
                            it
                        }
                    }
                }
                itemsByTag[pair.key] = yd.CategoryTabItem(selectedCategory)
            }

            if (ApiErrorCode.from(pair.value.returnCode) == ApiErrorCode.API0001) {

                // add price tag
                val currencyInfo = repository.currencyInfo
                // A null currencyInfo also means no price tag item.
                if (currencyInfo != null && !currencyInfo.isPriceTagHidden()) {
                    itemsByTag[pair.key] = yd.PriceTagItem(null)
                }

                // set tab progress
                itemsByTag.setProgress(pair.key, 100)

                // product list of this tag
                val list = pair.value.data.salePageList
                // The token is stored under currentTagId, not pair.key, so when several entries
                // carry tokens the last one processed wins.
                if (isTokenPaging) {
                    pair.value.data.nextResultToken?.let {
                        nextResultTokens[currentTagId] = it
                    }
                }
                // An empty page list clears everything stored for that tag.
                if (list.isEmpty()) {
                    itemsByTag.clear(pair.key)
                } else {
                    // index counts within this tag's page list only.
                    list.mapIndexed { index, salePage ->
                        PromotionSalePageItem(
                                salePage,
                                isShopTarget(),
                                index,
                                getTagColor(pair.key),
                                buildDiscountPrice(salePage)
                        )
                    }.forEach {
                        itemsByTag.add(pair.key, it)
                    }
                }
            } else {
                errorMessage = pair.value.message
            }
        }

        // Any failure shows the dialog and skips the cart reset and redraw.
        if (errorMessage.isNotEmpty()) {
            view.showMessageDialog(errorMessage)
        } else {
            clearSelections()

            view.refreshSalePageLists()
            view.mViewPagerAdapter.fragments.forEach {
                // firstProductPosition becomes -1 when a fragment holds no sale page item.
                it.firstProductPosition = it.dataList.indexOfFirst { item -> item is PromotionSalePageItem }
            }
        }
    }

    /**
     * Shows a message only if its id isn't among the recent ids, keeping at most 30 ids with the
     * oldest dropped first. With 30 stored, a new id 42 removes the first entry and appends 42, so
     * the size stays 30. A null apiConfig means nothing is saved and the messages show every time.
     */
    fun recordAndShowPrompts(messageId: Int, messages: List<Prompt>) {
        if (messages.isNotEmpty()) {
            val recentMessageIds = repository.apiConfig?.recentMessageIds ?: emptyList()
            if (!recentMessageIds.contains(messageId)) {
                val modified = ArrayList(recentMessageIds)
                if (modified.size >= 30) {
                    modified.removeAt(0)
                }
                modified.add(messageId)
                repository.apiConfig?.recentMessageIds = modified

                // Null message texts are queued as empty strings.
                val texts = messages.map { it.message ?: "" }
                view.showMessageQueue(LinkedList(texts))
            }
        }
    }

    fun updateCategoryCount(totalCount: Int) {
        val quantity = selectedCategory ?: return

        val selectedItem = quantity.copy(count = totalCount)
        selectedCategory = selectedItem

        // Only the first CategoryTabItem under the current tag is changed, in place.
        val currentTabItem = itemsByTag[currentTagId]
                ?.filterIsInstance<yd.CategoryTabItem>()?.firstOrNull()
        currentTabItem?.item = selectedItem
    }

    fun getTagColor(tag: String): String {
        // Returns an empty string when no group has this tag id.
        return groups.find { it.tagId == tag }?.colorCode ?: ""
    }

    /**
     * Maps price and suggestPrice at the current time, treating the shopper as a non-member when
     * memberRepo is null.
     */
    fun buildDiscountPrice(item: SalePage): DiscountPrice {
        return PricePromotionMapper().mapDiscountPrice(
            OriginalPrice(
                item.price,
                item.suggestPrice
            ),
            priceTags,
            item.promotionPriceList?.map { PricePromotion.from(it) }.orEmpty(),
            System.currentTimeMillis(),
            repository.memberRepo?.isMember() ?: false
        )
    }

    /**
     * Clears every added mark right away, then reloads the cart asynchronously. The finally block
     * always redraws and hides progress, even after a non-success code or an exception.
     * Exceptions, including cancellation, are reported and not rethrown.
     */
    private fun clearSelections() {
        view.showProgress()
        itemsByTag.values().forEach {
            it.isAdded = false
        }
        scope.launch {
            try {
                val shopId = AppConfig.getShopId()
                val shoppingCartResult = withContext(Dispatchers.IO) {
                    PromotionApiService.getMatchedCartSalePageList(shopId, promotionId, "AndroidApp")
                }

                if (ApiErrorCode.from(shoppingCartResult.returnCode) == ApiErrorCode.API0001) {

                    shoppingCartResult.data?.let {

                        if (it.isNotEmpty()) {
                            val shoppingCartIds = arrayListOf<Int>()
                            it.mapTo(shoppingCartIds) { sp -> sp.saleProductSKUId.toInt() }

                            // Cart prices are recomputed with a zero suggest price and member
                            // status false, and only the resulting price replaces the item's
                            // price.
                            val salePages = PricePromotionMapper().let { mapper ->
                                it.mapTo(ArrayList(it.size)) { item ->
                                    item.copy(
                                            price = mapper.mapDiscountPrice(
                                                    OriginalPrice(
                                                            item.price,
                                                            BigDecimal.ZERO
                                                    ),
                                                    priceTags,
                                                    item.promotionPriceList?.map { promotion -> PricePromotion.from(promotion) }
                                                            .orEmpty(),
                                                    System.currentTimeMillis(),
                                                    false
                                            ).price
                                    )
                                }
                            }

                            refreshShoppingCartQuantities(shoppingCartIds, ArrayList(salePages))
                        } else {
                            // An empty cart empties the basket, while null data leaves it as it
                            // was.
                            view.getBasketLayout().setSalePages(emptyList())
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            } finally {
                view.refreshSalePageLists()
                view.hideProgress()
            }
        }
    }

    @VisibleForTesting
    fun bindPromotionDetail(promotionDetail: PromotionEngineDetail) {
        // A missing data block is treated as no categories, so selectedCategory keeps its earlier
        // value.
        val categoryList = promotionDetail.data?.categoryList ?: emptyList()

        categoryList.map { it.toCategoryItem() }.forEach {
            if (it.id == 0) {
                selectedCategory = it
            }
        }
        // The header is stored under currentTagId only.
        itemsByTag[currentTagId] = yd.CategoryTabItem(selectedCategory)
        view.viewModel.categories = categoryList
    }

    fun isShopTarget() = mPromotionTargetType == PromotionTargetType.Shop

    fun showPromotionDetail(data: PromotionEngineDetailData?) {
        view.setDetailViewVisible(true)

        val imageUrl = data?.promotionImageUrl
        if (imageUrl.isNullOrEmpty()) {
            view.getDetailInfoView().hideImage()
        } else {
            view.getDetailInfoView().setImage(imageUrl)
        }

        // A null data or label hides the member level text.
        data?.promotionTopLabel.let {
            if (it.isNullOrEmpty()) {
                view.getDetailInfoView().hideMemberLevelText()
            } else {
                view.getDetailInfoView().setMemberLevelText(it)
            }
        }

        view.getDetailInfoView().setTitle(data?.name ?: "")
        view.getDetailInfoView().setTopBlock(data?.topBlockText ?: "")

        // The period is shown when isRegular is false or null.
        if (data?.isRegular != true) {
            view.getDetailInfoView().showPromotionPeriod(
                data,
                PromotionPeriodCallback(view)
            )
        } else {
            view.getDetailInfoView().hidePromotionPeriod()
        }

        when (PromotionEngineTypeEnum.from(data?.promotionEngineType)) {
            // These types show the full rule list, marked with true; the other types show the
            // single rule. A null or empty rule hides the rules.
            PromotionEngineTypeEnum.RewardReachPriceWithPoint,
            PromotionEngineTypeEnum.RewardReachPriceWithRatePoint,
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift,
            PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                data?.ruleList?.let {
                    if (it.isEmpty()) {
                        view.getDetailInfoView().hideRules()
                    } else {
                        view.getDetailInfoView().setRules(it, true)
                    }
                } ?: view.getDetailInfoView().hideRules()
            }
            // An unknown engine type leaves the rules view unchanged.
            null -> Unit
            else -> {
                data?.rule?.let {
                    if (it.isEmpty()) {
                        view.getDetailInfoView().hideRules()
                    } else {
                        view.getDetailInfoView().setRules(listOf(it), false)
                    }
                } ?: view.getDetailInfoView().hideRules()
            }
        }

        view.getDetailInfoView().setOnClickDetailListener(GiftItem(view, data))
    }

    /**
     * Converts child categories recursively, with a null name becoming an empty string.
     */
    private fun Category.toCategoryItem(): CouponItemData {
        return CouponItemData(
                id = this.categoryId,
                name = this.name.orEmpty(),
                count = this.count,
                childList = this.childList.map { it.toCategoryItem() }
        )
    }

    /**
     * Only sets items to added and never clears a mark; clearSelections does the clearing
     * beforehand. The two loops compare every list item with every cart page.
     */
    fun markSelectedSalePages(shoppingCartSalePage: List<PromotionEngineCalculateSalePage>) {
        itemsByTag.values().forEach { couponItem ->
            shoppingCartSalePage.forEach { shoppingCartItem ->
                if (shoppingCartItem.salePageId == couponItem.salePage.salePageId) couponItem.isAdded = true
            }
        }
    }
}

/*
 * Loads one product sale page and publishes the results to the UI through LiveData.
 * callSalePageApi runs in viewModelScope and makes its calls one after another: it clears the
 * repo's shared item map, queries the page, then its third-party info, then the member collection
 * ids. It then posts a single combined OnSalePageRequestFinished and finally fetches
 * recommendations. Any throw in that chain, including the recommendation step, posts its message
 * to errorLiveData instead. Back-in-stock subscriptions and regular-order info are held
 * separately, read through getters, with refreshEvent signalling regular-order changes.
 */
package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collect.MemberMallCollectRepo
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config.AppConfig
import reactive.ErrorReporter
import app.ui.helpers.GooglePlayServicesHelper
import kotlinx.coroutines.launch
import app.observers.LiveDataSource
import app.recommend2.RecommendProductWrapper
import app.product.sku.RegularOrderInfo

class ProductPageViewModel(
    private val repo: SalePageRepo,
) : ViewModel() {
    /**
     * Starts as an empty list and is replaced whole by callBffSubscribedBackInStockAlert.
     */
    private val backInStockSkuIds = lazy { MutableLiveData<List<String>>(listOf()) }
    val productDataLiveData = lazy { LiveDataSource<OnSalePageRequestFinished>() }
    val errorLiveData = lazy { LiveDataSource<OnSalePageInfoError>() }

    /**
     * Starts with a default wrapper, so getRecommendProductsState has a value before any fetch.
     */
    private val recommendProducts = MutableLiveData(RecommendProductWrapper())
    val recommendationLiveData = lazy { LiveDataSource<ProductPageDefaults>() }

    fun callSalePageApi(salePageTypeId: Int, salePageId: String) {
        viewModelScope.launch {
            try {
                // Emptied first, so the items left afterwards are only those put by this call's
                // recommendation step; if the call fails, the map stays empty.
                repo.dataSource.items.clear()

                // 呼叫 SalePage api v2
                val data = repo.querySalePage(
                    shopId = salePageTypeId,
                    salePageId = salePageId,
                )

                // The board module and smart tag are requested only when the sale page config
                // turns them on.
                val thirdPartyData = repo.querySalePageThirdPartyInfo(
                    shopId = salePageTypeId,
                    salePageId = salePageId,
                    withBoardModule = AppConfig.getSalePageConfig().isBoardDataEnabled,
                    withSmartTag = AppConfig.getSalePageConfig().hasStaffCollectParameter(),
                )

                val memberMallCollectIdList = MemberMallCollectRepo().fetchCollectIdList()

                productDataLiveData.value.setValue(OnSalePageRequestFinished(
                    salePageWrapper = SalePageWrapper(
                        salePageInfo = data.salePageV2Info,
                        realTimeData = data.salePageRealTimeData,
                    ),
                    layoutTemplateTitles = data.layoutTemplateDataList,
                    salePageHotList = data.salePageHotList,
                    staffBoardRelatedWorks = thirdPartyData.staffBoardRelatedWorks,
                    smartTagInfo = thirdPartyData.smartTagInfo,
                    salePageReviewPreview = data.salePageReviewPreview,
                    additionalInfo = data.salePageAdditionalInfo,
                    stockQty = data.stockQty,
                    regularOrder = data.salePageRegularOrder,
                    relatedCategoryList = data.salePageRelatedCategory?.run {
                        // Example: categories [A, B] with mainCategory M give [M, A, B]; a null
                        // mainCategory leaves [A, B], and a null related-category block gives an
                        // empty list.
                        val category = mainCategory
                        if (category != null) {
                            // put the main category first
                            categories.toMutableList().apply { add(0, category) }
                        } else {
                            categories
                        }
                    } ?: emptyList(),
                    relatedBrandList = data.salePageRelatedBrands,
                    memberCollectionIds = memberMallCollectIdList,
                ))

                // Called only after the page data is posted, so recommendations arrive as a
                // separate later event.
                fetchRecommendationProducts(data)
            } catch (e: Throwable) {
                // The error is reported through both ErrorReporter and the Play services helper
                // before errorLiveData gets the message, which may be null.
                ErrorReporter.report(e)
                GooglePlayServicesHelper.getInstance().recordException(e)
                errorLiveData.value.setValue(OnSalePageInfoError((e.message)))
            }
        }
    }

    private suspend fun fetchRecommendationProducts(data: SalePageDataHolder) {
        // When recommendations are off, recommendationLiveData is never signalled and the item map
        // stays empty.
        if (!repo.recommendProductRepo.isRecommendEnabled) return

        val recommendProducts = repo.recommendProductRepo.getRecommendProducts(
            wrapper = SalePageWrapper(
                data.salePageV2Info,
                data.salePageRealTimeData,
            )
        )

        this.recommendProducts.value = recommendProducts

        // Keyed by salePageId, so a later product with the same id overwrites the earlier one.
        recommendProducts.products.forEach {
            repo.dataSource.items.put(it.salePageId, it)
        }

        // The event carries only ProductPageDefaults; observers read the products through
        // getRecommendProductsState.
        recommendationLiveData.value.setValue(ProductPageDefaults)
    }

    fun callBffSubscribedBackInStockAlert(salePageId: String, skuId: String, showError: Boolean) {
        viewModelScope.launch {
            try {
                val list = repo.queryBackInStockSubscribedBySalePageId(
                    salePageId = salePageId,
                    skuId = skuId,
                ).mapNotNull {
                    // Drops null entries and null ids, so the posted list holds only real ids.
                    it?.id
                }
                getBackInStockSkuIds().value = list
            } catch (e: Throwable) {
                // showError only decides whether the error is reported; the subscribed list is
                // left unchanged either way.
                if (showError) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    /** Posted when [regularOrderInfo] changed; the first screen redraws its regular-order row. */
    val refreshEvent = MutableLiveData<Unit>()

    private var regularOrder = RegularOrderInfo()

    /** The page's regular-order info; no options until [updateRegularOrderInfo] sets it. */
    fun regularOrderInfo(): RegularOrderInfo = regularOrder

    fun updateRegularOrderInfo(info: RegularOrderInfo) {
        regularOrder = info
        // Fires on every call, even when the info is unchanged; setting value this way needs the
        // main thread.
        refreshEvent.value = Unit
    }

    /** Whether the page shows recommended products. */
    fun isRecommendEnabled(): Boolean = repo.recommendProductRepo.isRecommendEnabled

    fun getRecommendProductsState(): RecommendProductWrapper {
        // Falls back to a fresh empty wrapper if the value was ever set to null.
        return recommendProducts.value ?: RecommendProductWrapper()
    }

    fun getBackInStockSkuIds(): MutableLiveData<List<String>> {
        return backInStockSkuIds.value
    }
}

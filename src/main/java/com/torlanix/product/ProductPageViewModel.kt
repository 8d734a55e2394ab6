package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collect.MemberMallCollectRepo
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import config.AppConfig
import errors.ErrorReporter
import app.ui.helpers.GooglePlayServicesHelper
import kotlinx.coroutines.launch
import app.observers.LiveDataSource
import app.recommend2.RecommendProductWrapper

internal class ProductPageViewModel(
    private val repo: SalePageRepo,
) : ViewModel() {
    private val backInStockSkuIds = lazy { MutableLiveData<List<String>>(listOf()) }
    val productDataLiveData = lazy { LiveDataSource<OnSalePageRequestFinished>() }
    val errorLiveData = lazy { LiveDataSource<OnSalePageInfoError>() }

    private val recommendProducts = MutableLiveData(RecommendProductWrapper())
    val recommendationLiveData = lazy { LiveDataSource<ProductPageDefaults>() }

    fun callSalePageApi(salePageTypeId: Int, salePageId: String) {
        viewModelScope.launch {
            try {
                // Clears the shared item map before any query, so a failed load leaves it empty.
                // The recommended products put in below are the only entries it then holds.
                repo.dataSource.items.clear()

                // 呼叫 SalePage api v2
                val data = repo.querySalePage(
                    salePageTypeId = salePageTypeId,
                    salePageId = salePageId,
                )

                // The calls run one after another. An exception from any of them skips posting
                // page data and goes to the catch block.
                val thirdPartyData = repo.querySalePageThirdPartyInfo(
                    salePageTypeId = salePageTypeId,
                    salePageId = salePageId,
                    needBoardData = AppConfig.getSalePageConfig().isBoardDataEnabled,
                    staffCollectParameter = AppConfig.getSalePageConfig().hasStaffCollectParameter(),
                )

                val memberMallCollectIdList = MemberMallCollectRepo().fetchCollectIdList()

                productDataLiveData.value.setValue(OnSalePageRequestFinished(
                    saleProductSKUPrice = SalePageWrapper(
                        salePageExtendContent = data.salePageV2Info,
                        salePageRealTimeExtendInfo = data.salePageRealTimeData,
                    ),
                    templateDataList = data.layoutTemplateDataList,
                    salePageHotList = data.salePageHotList,
                    staffBoardRelatedWorks = thirdPartyData.staffBoardRelatedWorks,
                    smartTagInfo = thirdPartyData.smartTagInfo,
                    salePageReviewPreview = data.salePageReviewPreview,
                    salePageAdditionalInfo = data.salePageAdditionalInfo,
                    stockQty = data.stockQty,
                    regularOrder = data.salePageRegularOrder,
                    relatedCategoryInfo = data.salePageRelatedCategory?.run {
                        // Puts the main category in front of the others, e.g. main A with [B, C]
                        // gives [A, B, C]. A missing related-category block yields an empty list.
                        val category = mainCategory
                        if (category != null) {
                            // put the main category first
                            categories.toMutableList().apply { add(0, category) }
                        } else {
                            categories
                        }
                    } ?: emptyList(),
                    relatedBrand = data.salePageRelatedBrands,
                    memberMallCollectIdList = memberMallCollectIdList,
                ))

                // Runs after the page data is posted, so the page can render first. A failure here
                // still reaches the catch and posts an error.
                fetchRecommendationProducts(data)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                GooglePlayServicesHelper.getInstance().recordException(e)
                // The message may be null.
                errorLiveData.value.setValue(OnSalePageInfoError((e.message)))
            }
        }
    }

    private suspend fun fetchRecommendationProducts(data: SalePageV2Data) {
        // When recommendations are disabled, the earlier state and items stay as they were.
        if (!repo.recommendProductRepo.isRecommendEnabled.value) return

        val recommendProducts = repo.recommendProductRepo.getRecommendProducts(
            salePageWrapper = SalePageWrapper(
                data.salePageV2Info,
                data.salePageRealTimeData,
            )
        )

        // The state is stored before the signal below is sent, so observers that read
        // getRecommendProductsState() get the new list.
        this.recommendProducts.value = recommendProducts

        recommendProducts.products.forEach {
            repo.dataSource.items.put(it.salePageId, it)
        }

        recommendationLiveData.value.setValue(ProductPageDefaults)
    }

    fun callBffSubscribedBackInStockAlert(shopId: String, query: String, showError: Boolean) {
        viewModelScope.launch {
            try {
                val list = repo.queryBackInStockSubscribedBySalePageId(
                    shopId = shopId,
                    query = query,
                ).mapNotNull {
                    // Null entries and entries without an id are dropped.
                    it?.id
                }
                getBackInStockSkuIds().value = list
            } catch (e: Throwable) {
                // showError only decides whether the failure is reported. On failure the earlier
                // SKU ids stay unchanged.
                if (showError) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    fun getRecommendProductsState(): RecommendProductWrapper {
        // Falls back to an empty wrapper before any recommendation has loaded.
        return recommendProducts.value ?: RecommendProductWrapper()
    }

    fun getBackInStockSkuIds(): MutableLiveData<List<String>> {
        return backInStockSkuIds.value
    }
}

/*
 * Loads a sale page's data from GraphQL queries and turns it into holder objects for the product
 * page. querySalePage runs the main, extra and realtime queries one after another, then maps their
 * nullable fields into models, using empty, zero or null values where fields are missing. The
 * main, extra, realtime and back-in-stock queries turn response errors into exceptions through
 * mapErrorToException, which reads the first error's code. The board and smart tag queries read
 * the response data directly instead. querySalePageThirdPartyInfo runs those two queries only when
 * the caller's flags ask for them.
 */
package com.torlanix.product

import api.fetchData
import api.fetchRealtimeData
import salepageinfo.SalePageAdditionalInfo
import salepageinfo.SalePageHotList
import bff.SalePageRealTimeInfo
import salepageinfo.SalePageRelatedCategory
import bff.SalePageV2Data
import relatedbrand.SalePageRelatedBrand
import com.torlanix.category.SalePageOrder
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import app.config.AppConfig
import datasource.SalePageDataSource
import errorcode.ErrorCodeGenerator
import graphql.QueryError
import input.PagingParam as QueryInput
import staffboard.StaffBoardRelatedWork
import util.CollectionUtils

class SalePageRepo(
    val dataSource: SalePageDataSource,
    val recommendProductRepo: ProductPageRecommendARepo,
) {
    /**
     * mapErrorToException compares these constants by name with the first error's "code"
     * attribute, so renaming a constant changes which server codes are recognized.
     */
    enum class SalePageErrorCode {
        SALEPAGE_MAIN_INFO_ERROR,
        SALEPAGE_SUB_INFO_ERROR,
        SALEPAGE_MAIN_NOT_ON_SALE,
        FETCH_API_ERROR,
        CACHE_ERROR,
    }

    /**
     * Only bffCode varies between callers; the API type, the "001" argument and the SalePage
     * feature are fixed for every message built here.
     */
    private fun getErrorMessage(bffCode: String): String {
        return ErrorCodeGenerator.generate(
            ErrorCodeGenerator.ApiType.BFF,
            "001",
            bffCode,
            ErrorCodeGenerator.Feature.SalePage,
        )
    }

    /**
     * Uses fetchRealtimeData, like the realtime info query, with the shop id taken from AppConfig.
     * It returns an empty list when backInStock, subscribedSku or skuList is null. Response errors
     * are thrown as the exception built by mapErrorToException.
     */
    suspend fun queryBackInStockSubscribedBySalePageId(salePageId: String, skuId: String): List<Android_getBackInStockQuery.SkuList> {
        val query = Android_getBackInStockQuery(
            shopId = AppConfig.getShopId(),
            salePageId = salePageId,
            skuId = skuId,
        )

        val response = query.fetchRealtimeData()
        return with(CollectionUtils) {
            response.getDataOrHandleErrors { errors, _ ->
                val exception = mapErrorToException(errors)
                exception.toString()
                throw exception
            }
        }.backInStock?.subscribedSku?.skuList.orEmpty()
    }

    /**
     * The three queries run in sequence in the caller's coroutine, so an exception from any of
     * them aborts the whole load and no partial holder is returned.
     */
    suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder {
        // 1. Main Info
        val mainInfo = querySalePageInfo(shopId, salePageId)

        // 2. More Info
        val moreInfo = querySalePageExtra(shopId, salePageId)

        // 3. Realtime Info
        val realtimeInfo = querySalePageRealtimeInfo(shopId, salePageId)

        // 4. Map the data from mainInfo + moreInfo + realtime
        val salePageV2Data = mainInfo.salePage?.mainInfo?.let { bffMainInfo ->
            moreInfo.salePage?.mainInfo?.let { bffExtraMainInfo ->
                SalePageV2Data(bffMainInfo, bffExtraMainInfo)
            }
        }

        // salePageV2Data is non-null only when both the main query and the extra query return a
        // mainInfo; otherwise null goes into both SalePageV2Info and Data.
        val salePageV2Info = SalePageV2Info(salePageV2Data).apply {
            data = Data(salePageV2Data)
        }

        val salePageAdditionalInfo = SalePageAdditionalInfo(moreInfo.salePage?.subInfo)
        val salePageHotList = SalePageHotList(moreInfo.salePage?.hotList)
        // Null template items are dropped and only non-null titles are kept, despite the
        // listImageUrl name. For example, items [title "a", null, title null] become ["a"].
        val listTemplate = moreInfo
            .salePage
            ?.layoutTemplate
            ?.let { rawTemplate ->
                rawTemplate.filterNotNull()
            }.orEmpty().let { listTemplate ->
                val listImageUrl = listTemplate.mapNotNull { item ->
                    item.title
                }

                listImageUrl
            }

        // A missing realTimeData falls back to a default SalePageRealTimeData instead of null.
        val salePageRealTimeData = realtimeInfo.salePage?.realTimeData?.let { realTimeData ->
            SalePageRealTimeData(SalePageRealTimeInfo(realTimeData))
        } ?: SalePageRealTimeData()

        // 5. Stock quantity
        val maxSelectableQty = realtimeInfo.salePage?.sellingQty?.filterNotNull()?.firstOrNull()?.stockQty ?: 0

        // With no review preview, the result is a disabled preview with 0.0 average, 0 reviews and
        // an empty list.
        val rawReview = moreInfo.salePage?.salePageReviewPreview
        val isReviewEnable = rawReview?.isEnable ?: false
        val averageStarLevel = rawReview?.averageStarLevel ?: 0.0
        val totalReviewQty = rawReview?.totalReviewQty ?: 0
        // A null review still produces an entry filled with empty strings and zeros, so the list
        // keeps the raw list's length. starLevel is converted with toInt.
        val reviewList = rawReview?.reviews?.map { review ->
            SalePageReview(
                userName = review?.userName ?: "",
                dateTime = review?.dateTime?.toTimestamp() ?: 0L,
                starLevel = review?.starLevel?.toInt() ?: 0,
                skuName = review?.skuName ?: "",
                content = review?.content ?: "",
            )
        }.orEmpty()

        val salePageReviewPreview = SalePageReviewPreview(
            isReviewEnable = isReviewEnable,
            averageStarLevel = averageStarLevel,
            totalReviewQty = totalReviewQty,
            reviewList = reviewList,
        )

        // Regular order settings are mapped only when RegularSalePageChecker accepts the major
        // list from the built Data; otherwise the field stays null.
        val salePageRegularOrder = when (RegularSalePageChecker.isRegularOrderSalePage(salePageV2Info.data.majorList)) {
            true -> SalePageRegularOrder.from(moreInfo.salePage?.regularSalePageSetting)
            false -> null
        }

        // The major category is built only when both its categoryId and categoryName are non-null;
        // otherwise it is null.
        val salePageRelatedCategory = moreInfo
            .salePage
            ?.salePageRelatedCategory
            ?.let { rawCategory ->
                val majorCategory = rawCategory.majorShopCategory?.categoryId
                    ?.let { id -> rawCategory.majorShopCategory?.categoryName?.let { name -> RelatedCategory(id, name) } }
                // Each mirror category needs both an id and a name. Entries missing either are
                // dropped, and a null list becomes empty.
                val mirrorCategories = rawCategory
                    .mirrorShopCategoryList
                    ?.mapNotNull { category ->
                        category?.categoryId.let { id -> category?.categoryName.let { name -> id?.let { name?.let { RelatedCategory(id, name = it) } } } }
                    }.orEmpty()
                SalePageRelatedCategory(rawCategory.salePageId, majorCategory, mirrorCategories)
            }

        val salePageRelatedProductBrand = moreInfo
            .salePage
            ?.salePageRelatedProductBrand?.run {
                // A tag is kept only when both name and tagKey are non-null and non-empty, so the
                // empty-string fallbacks on the next line are never reached. A missing brand
                // object or tag list gives an empty list.
                productBrandTags?.map { tag ->
                    if (!tag?.name.isNullOrEmpty() && !tag?.tagKey.isNullOrEmpty()) {
                        SalePageRelatedBrand(id = tag?.tagKey ?: "", name = tag?.name ?: "")
                    } else {
                        null
                    }
                }?.filterNotNull()
            }.orEmpty()

        // The template titles are copied into a new ArrayList for the holder.
        return SalePageDataHolder(
            salePageV2Info = salePageV2Info,
            salePageAdditionalInfo = salePageAdditionalInfo,
            salePageHotList = salePageHotList,
            layoutTemplateDataList = ArrayList(listTemplate),
            salePageRealTimeData = salePageRealTimeData,
            stockQty = maxSelectableQty,
            salePageReviewPreview = salePageReviewPreview,
            salePageRegularOrder = salePageRegularOrder,
            salePageRelatedCategory = salePageRelatedCategory,
            salePageRelatedBrands = salePageRelatedProductBrand,
        )
    }

    /**
     * Requests staff board works filtered by this sale page id with a SINGLE filter, passing 15 as
     * the per-page value. Errors are not passed through mapErrorToException here.
     */
    suspend fun querySalePageBoardModule(shopId: Int, salePageId: String): List<StaffBoardRelatedWork> {
        val query = Android_getStaffBoardListQuery(
            shopID = shopId,
            page = QueryInput(PagingInput(QueryInput(null, false), 0), true),
            perPage = QueryInput(PagingInput(QueryInput(15, true), 0), true),
            contentFilter = QueryInput(
                listOf(
                    WorkFilterInput(
                        name = "salePageId",
                        value = listOf(salePageId),
                        type = WorkFilterType.SINGLE,
                    ),
                ),
                true,
            ),
        )
        val response = query.fetchData()

        // Throws NullPointerException when the response has no data
        val data = response.data!!

        // Only the works of the first board are mapped. A null at any level, or an empty board
        // list, yields an empty list.
        val productListModule = data.boardModule?.boardContent?.boards
            ?.firstOrNull()?.workContent?.works?.map { get -> StaffBoardRelatedWork.from(get) }.orEmpty()

        return productListModule
    }

    /**
     * Sends fixed values for sort order (SalePageOrder.DEFAULT), page keys, ad category type and
     * promotion source. The ad product type comes from AppConfig. Response errors are thrown as
     * mapped exceptions.
     */
    suspend fun querySalePageExtra(
        shopId: Int,
        salePageId: String,
    ): Android_salePage_extraQuery.Data {
        val query = Android_salePage_extraQuery(
            shopId = shopId,
            id = salePageId,
            sourceType = SalePageSourceType.ANDROIDAPP,
            orderBy = QueryInput(SalePageOrder.DEFAULT.toString(), true),
            pageKey = "MobileHome",
            adPageKey = "SpItemAd",
            adCategoryType = QueryInput("ShopCategory", true),
            adProductType = AppConfig.adProductType,
            promotionSourceType = QueryInput(PromotionSourcePageType.SALEPAGE, true),
        )
        val response = query.fetchData()
        val data = with(CollectionUtils) {
            response.getDataOrHandleErrors { errors, _ ->
                throw mapErrorToException(errors).also {
                    it.toString()
                }
            }
        }
        return data
    }

    /**
     * Main info query for the Android app source. It is the first call in querySalePage, so its
     * failure stops the other two queries from running.
     */
    suspend fun querySalePageInfo(
        shopId: Int,
        salePageId: String,
    ): Android_salePageQuery.Data {
        val query = Android_salePageQuery(
            shopId = shopId,
            id = salePageId,
            sourceType = SalePageSourceType.ANDROIDAPP,
        )
        val response = query.fetchData()
        val data = with(CollectionUtils) {
            response.getDataOrHandleErrors { errors, _ ->
                throw mapErrorToException(errors).also {
                    it.toString()
                }
            }
        }
        return data
    }

    /**
     * Same shape as querySalePageInfo but fetched with fetchRealtimeData. It supplies realTimeData
     * and sellingQty to querySalePage.
     */
    suspend fun querySalePageRealtimeInfo(
        shopId: Int,
        salePageId: String,
    ): Android_salePage_realtime_infoQuery.Data {
        val query = Android_salePage_realtime_infoQuery(
            shopId = shopId,
            id = salePageId,
            sourceType = SalePageSourceType.ANDROIDAPP,
        )
        val response = query.fetchRealtimeData()
        val data = with(CollectionUtils) {
            response.getDataOrHandleErrors { errors, _ ->
                throw mapErrorToException(errors).also {
                    it.toString()
                }
            }
        }
        return data
    }

    suspend fun querySalePageSmartTagModule(
        shopId: Int,
        salePageId: String,
    ): SalePageSmartTagData {
        val query = Android_smartTagDataQuery(
            shopId = shopId,
            pageType = SmartTagPageType.SALEPAGE,
            typeId = salePageId,
            relatedProduct = true,
        )
        val response = query.fetchData()

        // Throws NullPointerException when the response has no data
        val data = response.data!!
        // When page is null, a placeholder Page with no labels, no selling date ranges and null
        // images is used, so callers always receive a non-null page.
        val salePageSmartTagData = SalePageSmartTagData(
            page = data.smartTag.page ?: Android_smartTagDataQuery.Page(
                labelList = emptyList(),
                productInfo = Android_smartTagDataQuery.ProductInfo(
                    sellingDateRanges = emptyList(),
                    images = null,
                ),
            ),
        )
        return salePageSmartTagData
    }

    /**
     * The board query runs before the smart tag query, and each runs only when its flag is true.
     * An exception from either propagates to the caller.
     */
    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        withBoardModule: Boolean,
        withSmartTag: Boolean,
    ): SalePageThirdPartyInfo {
        val salePageBoardModule = when (withBoardModule) {
            false -> emptyList()
            true -> querySalePageBoardModule(shopId, salePageId)
        }

        val salePageSmartTagData = when (withSmartTag) {
            // A disabled smart tag section yields a SalePageSmartTagData built from two empty
            // lists.
            false -> SalePageSmartTagData(
                emptyList(),
                emptyList(),
            )
            true -> querySalePageSmartTagModule(shopId, salePageId)
        }

        return SalePageThirdPartyInfo(
            staffBoardRelatedWorks = salePageBoardModule,
            smartTagInfo = salePageSmartTagData,
        )
    }

    /**
     * Only the first error is examined; an empty list makes errors[0] throw. A null code gives the
     * bare message "99", not passed through getErrorMessage. Known codes map to "01", "02", "05",
     * "03"/"04" and "98", and any other code to "99". For example, FETCH_API_ERROR with message
     * "read timeout" gives "03", but "Timeout" gives "04", because the match is case-sensitive.
     */
    private fun mapErrorToException(errors: List<QueryError>): Exception {
        // A code attribute that is present but not a String makes this cast throw
        // ClassCastException.
        val errCode = errors[0].customAttributes["code"] as String?
        val errMsg = errors[0].message
        return when {
            errCode == null -> Exception("99")
            errCode == SalePageErrorCode.SALEPAGE_MAIN_INFO_ERROR.name -> Exception(getErrorMessage("01"))
            errCode == SalePageErrorCode.SALEPAGE_SUB_INFO_ERROR.name -> Exception(getErrorMessage("02"))
            errCode == SalePageErrorCode.SALEPAGE_MAIN_NOT_ON_SALE.name -> Exception(getErrorMessage("05"))
            errCode == SalePageErrorCode.FETCH_API_ERROR.name -> if (errMsg.contains("timeout", ignoreCase = false)) {
                Exception(getErrorMessage("03"))
            } else {
                Exception(getErrorMessage("04"))
            }
            errCode == SalePageErrorCode.CACHE_ERROR.name -> Exception(getErrorMessage("98"))
            else -> Exception(getErrorMessage("99"))
        }
    }
}

/*
 * Data class grouping everything loaded for one sale page: main and additional info, hot list,
 * layout template strings, real-time data, stock quantity, review preview, regular order, related
 * category and brands. Only the regular order and the related category may be null.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import relatedbrand.SalePageRelatedBrand
import salepageinfo.SalePageAdditionalInfo
import salepageinfo.SalePageHotList
import salepageinfo.SalePageRelatedCategory

@StabilityInferred(parameters = 0)
data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: ArrayList<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val salePageReviewPreview: SalePageReviewPreview,
    val salePageRegularOrder: SalePageRegularOrder?,
    val salePageRelatedCategory: SalePageRelatedCategory?,
    val salePageRelatedBrands: List<SalePageRelatedBrand>
)

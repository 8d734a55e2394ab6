/*
 * Groups the results gathered for one sale page, such as the page wrapper, hot list, review
 * preview, stock quantity and related categories and brands, into a single data class so they
 * travel together as one value.
 */
package com.torlanix.product

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import relatedbrand.SalePageRelatedBrand
import salepageinfo.SalePageAdditionalInfo
import salepageinfo.SalePageHotList
import staffboard.StaffBoardRelatedWork

/**
 * Only smartTagInfo and regularOrder may be null; layoutTemplateTitles is a MutableList, so
 * holders can change its contents though the property is read-only.
 */
data class OnSalePageRequestFinished(
    val salePageWrapper: SalePageWrapper,
    val layoutTemplateTitles: MutableList<String>,
    val salePageHotList: SalePageHotList,
    val staffBoardRelatedWorks: List<StaffBoardRelatedWork>,
    val smartTagInfo: SalePageSmartTagData?,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: SalePageAdditionalInfo,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val relatedCategoryList: List<RelatedCategory>,
    val relatedBrandList: List<SalePageRelatedBrand>,
    val memberCollectionIds: List<String>
)

package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

/** A sale page's product info (v2): its status, sold-out action and SKUs. */
data class SalePageV2Info(
    val returnCode: String?,
    val salePageId: Int,
    val title: String?,
    val statusDef: String?,
    val soldOutActionType: String?,
    val skuPropertySetList: List<SkuPropertySet>,
    // What the product page's first screen shows (ProductFirstScreenFragment); optional in the answer.
    val imageList: List<String> = emptyList(),
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isDisplayExcludeCyteRoDiscount: Boolean = false,
    val isShowSoldQty: Boolean = false,
    val soldQty: Int = 0,
    val majorList: List<String> = emptyList(),
    val payProfileTypeDefList: List<String> = emptyList(),
    val payProfileTypeList: List<String> = emptyList(),
    val sellingStartDateTime: Long? = null,
    val firstScreenLeadingYoutubeUrl: String? = null,
    val firstScreenTailingYoutubeUrl: String? = null,
    val isPurchaseExtra: Boolean = false,
    val purchaseExtraAmountThreshold: BigDecimal = BigDecimal.ZERO,
    val isHidden: Boolean = false,
    val isShowStockQty: Boolean = false,
    val isPointsPayProduct: Boolean = false,
    val pointsPayPairs: List<String> = emptyList(),
    val isEnableBookingPickupDate: Boolean = false,
    val prepareDays: Int = 0,
    val availablePickupStartDateTime: Long? = null,
    val availablePickupEndDateTime: Long? = null,
    val locationId: Int? = null,
    val displayTagGroups: List<String> = emptyList(),
    val talmeRia: String? = null,
    val promotionPriceList: List<String> = emptyList(),
    val isRestricted: Boolean = false,
    val isShowTradesOrderList: Boolean = false,
    val tradesOrderListUri: String = "",
    val freeShippingTag: String? = null,
    val isShareToBuy: Boolean = false,
    // The product page's trackers and bottom button read these.
    val picUrl: String? = null,
    val shopCategoryText: String? = null,
    val shopCategoryId: Int? = null,
    val serviceType: String? = null,
) {
    /** An empty info, filled through [data] (the sale page repo maps the BFF queries into it). */
    constructor() : this(null, 0, null, null, null, emptyList())

    /** The BFF sale page data this info was built from; empty for the REST answer. */
    var data: Data = Data(null)

    /** One SKU of the sale page, with its name and price. */
    data class SkuPropertySet(
        @JvmField val SaleProductSKUId: Long,
        val propertyName: String?,
        val price: BigDecimal
    )
}

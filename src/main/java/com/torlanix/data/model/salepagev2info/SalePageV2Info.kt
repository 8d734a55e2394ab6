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
    val imageList: List<Image> = emptyList(),
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isDisplayExcludeCyteRoDiscount: Boolean = false,
    val isShowSoldQty: Boolean = false,
    val soldQty: Int = 0,
    val majorList: List<Major> = emptyList(),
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
    val pointsPayPairs: List<PointsPayPair> = emptyList(),
    val isEnableBookingPickupDate: Boolean = false,
    val prepareDays: Int = 0,
    val availablePickupStartDateTime: Long? = null,
    val availablePickupEndDateTime: Long? = null,
    val locationId: Int? = null,
    val displayTagGroups: List<String> = emptyList(),
    val talmeRia: String? = null,
    val promotionPriceList: List<com.torlanix.data.model.promotionprice.PromotionPriceData> = emptyList(),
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
    // The product page's observer (ProductPageObserver) and SKU state (ProductSkuDataSource) read these.
    val shortDescription: String? = null,
    val subDescript: String? = null,
    val promotions: List<Promotion> = emptyList(),
    val gifts: List<Gift> = emptyList(),
    val eCoupons: List<ECouponGroup> = emptyList(),
    val isAPPOnlyPromotion: Boolean = false,
    val canOverseaShipping: Boolean = false,
    val productType: ProductTypeDef? = null,
) {
    /** An empty info, filled through [data] (the sale page repo maps the BFF queries into it). */
    constructor() : this(null, 0, null, null, null, emptyList())

    /** The info of the BFF's main and extra sale-page answers (empty when there are none). */
    constructor(bff: bff.SalePageV2Data?) : this(
        returnCode = null,
        salePageId = bff?.mainInfo?.salePageId ?: 0,
        title = bff?.mainInfo?.title,
        statusDef = bff?.mainInfo?.statusDef,
        soldOutActionType = bff?.mainInfo?.soldOutActionType,
        skuPropertySetList = bff?.mainInfo?.skuPropertySetList.orEmpty().filterNotNull(),
        imageList = bff?.mainInfo?.imageList.orEmpty().filterNotNull(),
        price = bff?.mainInfo?.price ?: BigDecimal.ZERO,
        suggestPrice = bff?.mainInfo?.suggestPrice ?: BigDecimal.ZERO,
        majorList = bff?.mainInfo?.majorList.orEmpty().filterNotNull(),
        isRestricted = bff?.mainInfo?.isRestricted ?: false,
        shopCategoryId = bff?.mainInfo?.shopCategoryId,
        shortDescription = bff?.extraMainInfo?.shortDescription,
        promotions = bff?.mainInfo?.promotions.orEmpty().filterNotNull(),
        eCoupons = bff?.mainInfo?.eCoupons.orEmpty().filterNotNull(),
        gifts = bff?.mainInfo?.gifts.orEmpty().filterNotNull(),
    )

    /** The BFF sale page data this info was built from; empty for the REST answer. */
    var data: Data = Data(null)

    /** One SKU of the sale page: its name (its property key), prices and quantities. */
    data class SkuPropertySet(
        @JvmField val SaleProductSKUId: Long,
        val propertyName: String?,
        val price: BigDecimal,
        @JvmField val SuggestPrice: BigDecimal? = null,
        @JvmField val SellingQty: Int = 0,
        @JvmField val OnceQty: Int = 0,
        @JvmField val StockQty: Int = 0,
        @JvmField val IsShow: Boolean = true,
    ) {
        val PropertyNameSet: String? get() = propertyName
        @get:JvmName("getPriceValue") val Price: BigDecimal? get() = price
    }

    /** A product image; [SKUPropertyNameSet] ties it to the SKU it shows. */
    data class Image(@JvmField val PicUrl: String?, @JvmField val SKUPropertyNameSet: String? = null)

    /** One sale type of the page: its shipping type (7 regular order, 8 partial pickup) and SKU groups. */
    data class Major(
        @JvmField val TypeDef: String? = null,
        @JvmField val ShippingTypeDef: Int? = null,
        @JvmField val VirtualProductDisplayTypeDef: String? = null,
        @JvmField val SKUList: List<SkuGroup>? = null,
    )

    /** A SKU group (e.g. Colour) and its options. */
    data class SkuGroup(@JvmField val Title: String?, @JvmField val PropertyList: List<SkuGroupProperty>?)

    data class SkuGroupProperty(@JvmField val Name: String?, @JvmField val PropertyNameSet: String?)

    /** A points-pay price: [pairsPoints] points plus [pairsPrice]. */
    data class PointsPayPair(val pointsPayId: Int, val pairsPoints: Int, val pairsPrice: BigDecimal?)

    /** A gift that comes with the product. */
    data class Gift(val id: Long, val title: String?)

    /** The e-coupons the product can use. */
    data class ECouponGroup(@JvmField val CyteRoList: List<com.torlanix.data.model.cytero.CyteRoDetail>?)
}

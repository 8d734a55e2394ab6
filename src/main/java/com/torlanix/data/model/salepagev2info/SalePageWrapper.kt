/*
 * Pairs a sale page's v2 product info with its real-time data and exposes that info through
 * getters and properties, most of which read straight through to salePageInfo. The real-time data
 * changes only the status: when it is sold out, it overrides the info's status name. Many nullable
 * texts and lists from the info are turned into empty strings or lists here. For parcelling, both
 * parts are written as Gson JSON strings, info first, and CREATOR reads them back in that same
 * order with the same Gson instance.
 */
package com.torlanix.data.model.salepagev2info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.math.BigDecimal
import com.torlanix.data.model.salepage.SalePageRealTimeData

/** A sale page's product info together with its real-time data, as the SKU dialog takes it. */
data class SalePageWrapper(
    val salePageInfo: SalePageV2Info,
    val realTimeData: SalePageRealTimeData = SalePageRealTimeData.EMPTY
) : Parcelable {

    val salePageId: Int get() = salePageInfo.salePageId
    /**
     * A missing title reads as an empty string.
     */
    val title: String get() = salePageInfo.title.orEmpty()
    val salePageV2InfoReturnCode: String? get() = salePageInfo.returnCode
    /**
     * The SKUs as the info holds them; getSKUPropertySetList(), hasSKU() and the price range all
     * read this list.
     */
    val skuPropertySetList: List<SalePageV2Info.SkuPropertySet> get() = salePageInfo.skuPropertySetList

    /** The status name (a payment.SalePageStatus name); sold out when the real-time data says so. */
    fun getStatusDef(): String = if (realTimeData.isSoldOut) "SoldOut" else salePageInfo.statusDef ?: "Normal"

    fun getSoldOutActionType(): String? = salePageInfo.soldOutActionType

    /** Whether the page has more than one SKU to choose from. */
    fun hasSKU(): Boolean = salePageInfo.skuPropertySetList.size > 1

    // The product page's first screen (ProductFirstScreenFragment) reads these.
    val isShareToBuy: Boolean get() = salePageInfo.isShareToBuy

    // The product page (ProductPageActivity) reads these.
    val picURL: String? get() = salePageInfo.picUrl
    val shopCategoryText: String? get() = salePageInfo.shopCategoryText
    /**
     * Gives 0 when the info has no shop category id.
     */
    val shopCategoryId: Int get() = salePageInfo.shopCategoryId ?: 0
    val serviceTye: String? get() = salePageInfo.serviceType
    /**
     * Returns only the image URLs, in the info's order; images without a PicUrl are dropped.
     */
    fun getImageList(): List<String> = salePageInfo.imageList.mapNotNull { it.PicUrl }
    fun getPrice(): BigDecimal = salePageInfo.price
    /** The lowest and highest SKU prices; the page's price when it has no SKUs. */
    fun getMinPrice(): BigDecimal = skuPropertySetList.minOfOrNull { it.price } ?: getPrice()
    /**
     * For SKU prices 120 and 90 this gives 120, and getMinPrice gives 90; with no SKUs, both fall
     * back to getPrice().
     */
    fun getMaxPrice(): BigDecimal = skuPropertySetList.maxOfOrNull { it.price } ?: getPrice()
    fun getSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    /**
     * This and getMaxSuggestPrice both return the page's single suggestPrice; the SKUs' own
     * SuggestPrice values are not read here.
     */
    fun getMinSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    fun getMaxSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    fun isDisplayExcludeCyteRoDiscount(): Boolean = salePageInfo.isDisplayExcludeCyteRoDiscount
    fun isShowSoldQty(): Boolean = salePageInfo.isShowSoldQty
    fun getSoldQty(): Int = salePageInfo.soldQty
    fun getMajorList(): List<SalePageV2Info.Major> = salePageInfo.majorList
    fun getPayProfileTypeDefList(): List<String> = salePageInfo.payProfileTypeDefList
    fun getPayProfileTypeList(): List<String> = salePageInfo.payProfileTypeList
    fun getSellingStartDateTime(): Long? = salePageInfo.sellingStartDateTime
    fun getFirstScreenLeadingYoutubeURL(): String? = salePageInfo.firstScreenLeadingYoutubeUrl
    fun getFirstScreenTailingYoutubeURL(): String? = salePageInfo.firstScreenTailingYoutubeUrl
    fun getIsPurchaseExtra(): Boolean = salePageInfo.isPurchaseExtra
    fun getPurchaseExtraAmountThreshold(): BigDecimal = salePageInfo.purchaseExtraAmountThreshold
    fun isHiddenSalePage(): Boolean = salePageInfo.isHidden
    fun isShowStockQty(): Boolean = salePageInfo.isShowStockQty
    fun isPointsPayProduct(): Boolean = salePageInfo.isPointsPayProduct
    fun getPointsPayPairs(): List<SalePageV2Info.PointsPayPair> = salePageInfo.pointsPayPairs
    fun isEnableBookingPickupDate(): Boolean = salePageInfo.isEnableBookingPickupDate
    fun getPrepareDays(): Int = salePageInfo.prepareDays
    fun getAvailablePickupStartDateTime(): Long? = salePageInfo.availablePickupStartDateTime
    fun getAvailablePickupEndDateTime(): Long? = salePageInfo.availablePickupEndDateTime
    fun getLocationId(): Int? = salePageInfo.locationId
    fun getSKUPropertySetList(): List<SalePageV2Info.SkuPropertySet> = skuPropertySetList
    fun getDisplayTagGroups(): List<String> = salePageInfo.displayTagGroups
    fun getTalmeRia(): String? = salePageInfo.talmeRia
    fun getPromotionPriceList(): List<com.torlanix.data.model.promotionprice.PromotionPriceData> = salePageInfo.promotionPriceList.orEmpty()
    fun isRestricted(): Boolean = salePageInfo.isRestricted
    fun isShowTradesOrderList(): Boolean = salePageInfo.isShowTradesOrderList
    fun getTradesOrderListUri(): String = salePageInfo.tradesOrderListUri
    fun getFreeShippingTag(): String? = salePageInfo.freeShippingTag

    // The product page's observer (ProductPageObserver) and SKU state (ProductSkuDataSource) read
    // these as properties; the JVM names keep them apart from the getters above.
    @get:JvmName("statusDefValue") val statusDef: String get() = getStatusDef()
    @get:JvmName("soldOutActionTypeValue") val soldOutActionType: String? get() = getSoldOutActionType()
    @get:JvmName("imageListValue") val imageList: List<SalePageV2Info.Image> get() = salePageInfo.imageList.orEmpty()
    @get:JvmName("majorListValue") val majorList: List<SalePageV2Info.Major> get() = salePageInfo.majorList.orEmpty()
    @get:JvmName("pointsPayPairsValue") val pointsPayPairs: List<SalePageV2Info.PointsPayPair> get() = salePageInfo.pointsPayPairs.orEmpty()
    @get:JvmName("isPointsPayProductValue") val isPointsPayProduct: Boolean get() = salePageInfo.isPointsPayProduct
    @get:JvmName("isHiddenSalePageValue") val isHiddenSalePage: Boolean get() = salePageInfo.isHidden
    @get:JvmName("isShowStockQtyValue") val isShowStockQty: Boolean get() = salePageInfo.isShowStockQty
    @get:JvmName("isPurchaseExtraValue") val isPurchaseExtra: Boolean get() = salePageInfo.isPurchaseExtra
    /**
     * Unlike its neighbours, this has an initializer, so the tag is copied into a field once when
     * the wrapper is built rather than read on each call.
     */
    @get:JvmName("freeShippingTagValue") val freeShippingTag: String? = salePageInfo.freeShippingTag
    @get:JvmName("priceValue") val price: BigDecimal get() = getPrice()
    @get:JvmName("suggestPriceValue") val suggestPrice: BigDecimal get() = getSuggestPrice()
    @get:JvmName("minPriceValue") val minPrice: BigDecimal get() = getMinPrice()
    @get:JvmName("maxPriceValue") val maxPrice: BigDecimal get() = getMaxPrice()
    @get:JvmName("minSuggestPriceValue") val minSuggestPrice: BigDecimal get() = getMinSuggestPrice()
    /**
     * Declared nullable, but it is fed by getPromotionPriceList(), which returns a non-null list.
     */
    @get:JvmName("promotionPriceListValue") val promotionPriceList: List<com.torlanix.data.model.promotionprice.PromotionPriceData>? get() = getPromotionPriceList()
    /**
     * These give an empty string or list where the info holds null, so callers need no null
     * checks.
     */
    val shortDescription: String get() = salePageInfo.shortDescription.orEmpty()
    val subDescript: String get() = salePageInfo.subDescript.orEmpty()
    val promotions: List<Promotion> get() = salePageInfo.promotions.orEmpty()
    val gifts: List<SalePageV2Info.Gift> get() = salePageInfo.gifts.orEmpty()
    val eCoupons: List<SalePageV2Info.ECouponGroup> get() = salePageInfo.eCoupons.orEmpty()
    val isAPPOnlyPromotion: Boolean get() = salePageInfo.isAPPOnlyPromotion
    val canOverseaShipping: Boolean get() = salePageInfo.canOverseaShipping
    val productType: ProductTypeDef? get() = salePageInfo.productType

    /**
     * Returns 0 because the parcel holds only strings, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each part goes in as one JSON string; the order (info, then real-time data) must match
     * createFromParcel, which reads them back in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gson.toJson(salePageInfo))
        dest.writeString(gson.toJson(realTimeData))
    }

    companion object {
        /**
         * One Gson instance serves both writing and reading the parcel.
         */
        private val gson = Gson()

        /**
         * Wraps an empty info: id 0, an empty title, no SKUs and EMPTY real-time data. So
         * getStatusDef() gives "Normal" and hasSKU() is false.
         */
        @JvmField
        val EMPTY = SalePageWrapper(SalePageV2Info(null, 0, null, null, null, emptyList()))

        @JvmField
        val CREATOR = object : Parcelable.Creator<SalePageWrapper> {
            // Rebuilds the info from the first string and the real-time data from the second.
            override fun createFromParcel(source: Parcel) = SalePageWrapper(
                gson.fromJson(source.readString(), SalePageV2Info::class.java),
                gson.fromJson(source.readString(), SalePageRealTimeData::class.java)
            )

            // Only allocates an empty array of the requested size for the framework.
            override fun newArray(size: Int) = arrayOfNulls<SalePageWrapper>(size)
        }
    }
}

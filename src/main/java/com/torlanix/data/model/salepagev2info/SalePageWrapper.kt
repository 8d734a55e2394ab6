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
    val title: String get() = salePageInfo.title.orEmpty()
    val salePageV2InfoReturnCode: String? get() = salePageInfo.returnCode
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
    val shopCategoryId: Int? get() = salePageInfo.shopCategoryId
    val serviceTye: String? get() = salePageInfo.serviceType
    fun getImageList(): List<String> = salePageInfo.imageList
    fun getPrice(): BigDecimal = salePageInfo.price
    /** The lowest and highest SKU prices; the page's price when it has no SKUs. */
    fun getMinPrice(): BigDecimal = skuPropertySetList.minOfOrNull { it.price } ?: getPrice()
    fun getMaxPrice(): BigDecimal = skuPropertySetList.maxOfOrNull { it.price } ?: getPrice()
    fun getSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    fun getMinSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    fun getMaxSuggestPrice(): BigDecimal = salePageInfo.suggestPrice
    fun isDisplayExcludeCyteRoDiscount(): Boolean = salePageInfo.isDisplayExcludeCyteRoDiscount
    fun isShowSoldQty(): Boolean = salePageInfo.isShowSoldQty
    fun getSoldQty(): Int = salePageInfo.soldQty
    fun getMajorList(): List<String> = salePageInfo.majorList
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
    fun getPointsPayPairs(): List<String> = salePageInfo.pointsPayPairs
    fun isEnableBookingPickupDate(): Boolean = salePageInfo.isEnableBookingPickupDate
    fun getPrepareDays(): Int = salePageInfo.prepareDays
    fun getAvailablePickupStartDateTime(): Long? = salePageInfo.availablePickupStartDateTime
    fun getAvailablePickupEndDateTime(): Long? = salePageInfo.availablePickupEndDateTime
    fun getLocationId(): Int? = salePageInfo.locationId
    fun getSKUPropertySetList(): List<SalePageV2Info.SkuPropertySet> = skuPropertySetList
    fun getDisplayTagGroups(): List<String> = salePageInfo.displayTagGroups
    fun getTalmeRia(): String? = salePageInfo.talmeRia
    fun getPromotionPriceList(): List<String> = salePageInfo.promotionPriceList
    fun isRestricted(): Boolean = salePageInfo.isRestricted
    fun isShowTradesOrderList(): Boolean = salePageInfo.isShowTradesOrderList
    fun getTradesOrderListUri(): String = salePageInfo.tradesOrderListUri
    fun getFreeShippingTag(): String? = salePageInfo.freeShippingTag

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gson.toJson(salePageInfo))
        dest.writeString(gson.toJson(realTimeData))
    }

    companion object {
        private val gson = Gson()

        @JvmField
        val EMPTY = SalePageWrapper(SalePageV2Info(null, 0, null, null, null, emptyList()))

        @JvmField
        val CREATOR = object : Parcelable.Creator<SalePageWrapper> {
            override fun createFromParcel(source: Parcel) = SalePageWrapper(
                gson.fromJson(source.readString(), SalePageV2Info::class.java),
                gson.fromJson(source.readString(), SalePageRealTimeData::class.java)
            )

            override fun newArray(size: Int) = arrayOfNulls<SalePageWrapper>(size)
        }
    }
}

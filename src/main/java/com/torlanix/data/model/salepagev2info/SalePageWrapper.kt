package com.torlanix.data.model.salepagev2info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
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

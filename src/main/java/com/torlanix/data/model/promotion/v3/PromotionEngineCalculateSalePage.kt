/*
 * Carries a cart item that matches a promotion between screens as a Parcelable. It writes the ids,
 * title, quantity, price, tag and max quantity in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** A cart item that matches a promotion, as the promotion basket shows it. */
data class PromotionEngineCalculateSalePage(
    val salePageId: Int,
    val saleProductSKUId: Long,
    val title: String?,
    val qty: Int,
    val price: BigDecimal,
    val promotionPriceList: List<PromotionPriceData>?,
    val tagId: String = "",
    var maxQty: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The SKU dialog reads the ids, title, quantity and price; the price list stays behind. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(salePageId)
        dest.writeLong(saleProductSKUId)
        dest.writeString(title)
        dest.writeInt(qty)
        // The price travels as plain text so that no digits or scale are lost, and a missing
        // string reads back as zero: "12.50" comes back as 12.50.
        dest.writeString(price.toPlainString())
        dest.writeString(tagId)
        dest.writeInt(maxQty)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionEngineCalculateSalePage> {
            // The price list is never written, so a copy read from a parcel always has a null
            // promotionPriceList. A null tag reads back as an empty string.
            override fun createFromParcel(source: Parcel) = PromotionEngineCalculateSalePage(
                source.readInt(), source.readLong(), source.readString(), source.readInt(),
                BigDecimal(source.readString() ?: "0"), null, source.readString() ?: "", source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PromotionEngineCalculateSalePage>(size)
        }
    }
}

package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

/** A preview of a sale page's reviews: whether shown, the average rating, the count and a few texts. */
data class SalePageReviewPreview(
    val isEnabled: Boolean,
    val averageRating: Double,
    val reviewCount: Int,
    val reviews: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeDouble(averageRating)
        dest.writeInt(reviewCount)
        dest.writeStringList(reviews)
    }

    companion object {
        /** From the sale page query's review fields: the preview keeps each review's text. */
        operator fun invoke(
            isReviewEnable: Boolean,
            averageStarLevel: Double,
            totalReviewQty: Int,
            reviewList: List<SalePageReview>,
        ) = SalePageReviewPreview(isReviewEnable, averageStarLevel, totalReviewQty, reviewList.map { it.content })

        @JvmField
        val CREATOR = object : Parcelable.Creator<SalePageReviewPreview> {
            override fun createFromParcel(source: Parcel) = SalePageReviewPreview(
                source.readInt() == 1,
                source.readDouble(),
                source.readInt(),
                source.createStringArrayList().orEmpty(),
            )

            override fun newArray(size: Int) = arrayOfNulls<SalePageReviewPreview>(size)
        }
    }
}

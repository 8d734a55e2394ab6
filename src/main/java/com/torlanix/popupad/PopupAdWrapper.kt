package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

/**
 * The shop's popup ad as the CMS header gives it: an image with a link, and how often it is shown
 * ([showFrequency] times per ad). An empty [adId] means there is no ad.
 */
data class PopupAdWrapper(
    val adId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val link: String = "",
    val actionType: String = "",
    val displayMode: Int = 0,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val type: String = "",
    val showFrequency: Int = 1,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adId)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeString(link)
        dest.writeString(actionType)
        dest.writeInt(displayMode)
        dest.writeInt(imageWidth)
        dest.writeInt(imageHeight)
        dest.writeString(type)
        dest.writeInt(showFrequency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupAdWrapper> {
            override fun createFromParcel(source: Parcel): PopupAdWrapper = PopupAdWrapper(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString() ?: "",
                source.readInt(),
            )

            override fun newArray(size: Int): Array<PopupAdWrapper?> = arrayOfNulls(size)
        }
    }
}

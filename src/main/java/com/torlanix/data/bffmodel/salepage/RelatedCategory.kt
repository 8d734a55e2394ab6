package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

/** A shop category related to a sale page: its id and name (parcelled to the second screen). */
data class RelatedCategory(val id: Int, val name: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedCategory> {
            override fun createFromParcel(source: Parcel) = RelatedCategory(source.readInt(), source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<RelatedCategory>(size)
        }
    }
}

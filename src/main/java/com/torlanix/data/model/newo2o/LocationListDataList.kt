package com.torlanix.data.model.newo2o

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * One store of the shop: where it is ([countryId], [cityId], [areaId], coordinates), how to reach
 * it and its introduction (inline HTML in [introduction], or a page at [introductionMulHtmlUrl]).
 * [domestic] is 0 for a store abroad; [distance] is the server's distance in degrees, when given.
 */
data class LocationListDataList(
    val id: Int = 0,
    val name: String? = null,
    val countryId: Int = 0,
    val domestic: Int = 1,
    val cityId: Int = 0,
    val cityName: String? = null,
    val areaId: Int = 0,
    val address: String? = null,
    val telPrepend: String? = null,
    val tel: String? = null,
    val mobile: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: Double? = null,
    val imageUrl: String? = null,
    val tags: List<String>? = null,
    val introduction: String? = null,
    val introductionMulHtmlUrl: String? = null,
) : Parcelable {

    /** Written as its JSON, the form the API sends it in. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationListDataList> {
            override fun createFromParcel(source: Parcel): LocationListDataList =
                Gson().fromJson(source.readString(), LocationListDataList::class.java)

            override fun newArray(size: Int): Array<LocationListDataList?> = arrayOfNulls(size)
        }
    }
}

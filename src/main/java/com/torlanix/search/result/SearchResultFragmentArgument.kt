/*
 * Carries the search terms through a Bundle as a Parcelable: writeToParcel writes the eight fields
 * in a fixed order and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable

/** What the search results screen searches for: the keyword, order, price range and filters. */
class SearchResultFragmentArgument(
    val keyword: String,
    val orderBy: String?,
    val shopCategoryId: String,
    val brandId: String,
    val minPrice: String?,
    val maxPrice: String?,
    val shopId: String,
    val selectedTags: List<String>,
) : Parcelable {

    /**
     * Nullable strings are written as they are; the tag list goes in with writeStringList, which
     * createStringArrayList reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeString(orderBy)
        dest.writeString(shopCategoryId)
        dest.writeString(brandId)
        dest.writeString(minPrice)
        dest.writeString(maxPrice)
        dest.writeString(shopId)
        dest.writeStringList(selectedTags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultFragmentArgument> {
        /**
         * A null read back for keyword, category, brand or shop becomes an empty string; order and
         * prices stay nullable, and a missing tag list becomes empty.
         */
        override fun createFromParcel(source: Parcel): SearchResultFragmentArgument = SearchResultFragmentArgument(
            source.readString().orEmpty(),
            source.readString(),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString(),
            source.readString(),
            source.readString().orEmpty(),
            source.createStringArrayList().orEmpty(),
        )

        override fun newArray(size: Int): Array<SearchResultFragmentArgument?> = arrayOfNulls(size)
    }
}

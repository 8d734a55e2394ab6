/*
 * Holds a promotion-engine promotion's full detail and passes it between screens as a Parcelable,
 * using a single Gson JSON string. writeToParcel writes that string and CREATOR parses it back, so
 * every field, including nested lists and DateTime values, goes through the same JSON mapping as
 * the API answer.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt

/**
 * A promotion's detail: what it is, when it runs, its rules, gifts, tabs and categories, and the
 * texts of its detail-info page. Parcelled as its JSON.
 */
data class PromotionEngineDetailData(
    val promotionId: Int,
    val name: String?,
    val promotionEngineType: String?,
    val promotionImageUrl: String?,
    val promotionTopLabel: String?,
    val topBlockText: String?,
    val isRegular: Boolean?,
    val rule: String?,
    val ruleList: List<String>,
    val startDateTime: DateTime?,
    val endDateTime: DateTime?,
    val prompts: List<Prompt>?,
    val promotionEngineMemberTierList: List<String>?,
    val giftRules: List<PromotionEngineDetailGiftRule>?,
    val groupList: List<PromotionEngineGroup>?,
    val mustCollectionId: String?,
    val categoryList: List<Category>?,
    val description: String? = null,
    val extraDateTimeText: String? = null,
    val discountDescription: String = "",
    val ruleDescription: String? = null,
    val noteList: List<String> = emptyList(),
    val targetRegionList: List<String>? = null,
    val registerTimeStart: DateTime? = null,
    val registerTimeEnd: DateTime? = null,
    val terms: String? = null,
    val expireType: String? = null,
) : Parcelable {
    /** A point in time as the backend sends it, in epoch milliseconds. */
    data class DateTime(val timeLong: Long)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because the whole object travels as one string, a field added to the class is carried
        // with no change here, and the nested types only need to be Gson-readable, not Parcelable.
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionEngineDetailData> {
            // Reads the one string written above. Fields that were null are left out of that JSON
            // by Gson's default setup, so they come back as null.
            override fun createFromParcel(source: Parcel): PromotionEngineDetailData =
                Gson().fromJson(source.readString(), PromotionEngineDetailData::class.java)

            override fun newArray(size: Int) = arrayOfNulls<PromotionEngineDetailData>(size)
        }
    }
}

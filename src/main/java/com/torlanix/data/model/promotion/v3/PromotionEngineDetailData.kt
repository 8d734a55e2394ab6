package com.torlanix.data.model.promotion.v3

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt

/** A promotion's detail: what it is, when it runs, its rules, gifts, tabs and categories. */
data class PromotionEngineDetailData(
    val promotionId: Int,
    val name: String?,
    val promotionEngineType: String?,
    val promotionImageUrl: String?,
    val promotionTopLabel: String?,
    val topBlockText: String?,
    val isRegular: Boolean?,
    val rule: String?,
    val ruleList: List<String>?,
    val startDateTime: DateTime?,
    val endDateTime: DateTime?,
    val prompts: List<Prompt>?,
    val promotionEngineMemberTierList: List<String>?,
    val giftRules: List<PromotionEngineDetailGiftRule>?,
    val groupList: List<PromotionEngineGroup>?,
    val mustCollectionId: String?,
    val categoryList: List<Category>?
) {
    /** A point in time as the backend sends it, in epoch milliseconds. */
    data class DateTime(val timeLong: Long)
}

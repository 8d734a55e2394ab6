package com.torlanix.data.model.salepagev2info

import app.promotion.PromotionDiscountType
import com.torlanix.data.model.gson.TorlanixDate

/** A promotion a sale page takes part in: its kind, period, targets and the label the page shows. */
data class Promotion(
    val id: Long,
    val name: String?,
    val typeDef: PromotionDiscountType,
    val discountTypeDef: PromotionDiscountType,
    val startDateTime: TorlanixDate,
    val endDateTime: TorlanixDate,
    val salePagePromotionLabel: String?,
    val isPromotionEngine: Boolean = false,
    val targetRegionTypeDef: String? = null,
    val promotionTargetMemberTierList: List<MemberTier> = emptyList(),
) {
    /** A member tier the promotion is limited to. */
    data class MemberTier(val crmShopMemberCardName: String?)
}

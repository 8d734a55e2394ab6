package com.torlanix.data.model.promotion

/** The kinds of extra promotion tabs the shop can have besides the fixed ones. */
enum class PromotionTabType {
    CrmMemberTierTotalPrice,
    Region,
}

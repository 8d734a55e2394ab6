package com.torlanix.module.promotion.ui.v2

/** What a promotion applies to: the whole shop, or the sale pages it lists. */
enum class PromotionTargetType {
    Shop,
    PromotionSalePage
}

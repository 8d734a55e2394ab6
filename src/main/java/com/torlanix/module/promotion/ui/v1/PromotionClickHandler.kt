package com.torlanix.module.promotion.ui.v1

/** Opens the products clicked in a promotion's detail page ([fragment]). */
class PromotionClickHandler(val fragment: PromoteActivityDetailFragmentV2)

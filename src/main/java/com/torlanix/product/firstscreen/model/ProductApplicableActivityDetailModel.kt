package com.torlanix.product.firstscreen.model

/** A promotion, gift or e-coupon activity that applies to the product shown. */
data class ProductApplicableActivityDetailModel(
    val type: ActivityType,
    /** The activity's id: a number for promotions and gifts, the e-coupon's id otherwise. */
    val id: String,
    val title: String,
    /** For a promotion: whether it has its own promotion page rather than an activity page. */
    val isPromotionPage: Boolean = false,
) {
    enum class ActivityType { Promotion, Gift, CyteRo, Other }
}

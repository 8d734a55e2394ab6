package app.ui.listeners

/** The coupon selector asks the member to confirm using coupon [couponId] with [message]. */
data class CouponAlertEvent(val message: String, val couponId: Long)

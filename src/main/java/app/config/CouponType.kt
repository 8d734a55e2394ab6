package app.config

/**
 * The kinds of coupon the coupon pages tell apart.
 */
enum class CouponType {
    CYTERO,
    GIFT_COUPON,
    SHIPPING_COUPON,
}

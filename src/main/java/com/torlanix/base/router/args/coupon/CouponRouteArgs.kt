package com.torlanix.base.router.args.coupon

/**
 * The coupon pages a route can open, by their web path.
 */
enum class CouponRouteArgs(val path: String) {
    /** The coupons the member has collected. */
    CollectedCouponList("/V2/Coupon/MyCoupons"),
}

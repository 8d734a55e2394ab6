package modules

import entry.CouponFilterApi

/** What the coupon module provides beside its entry: the first-download coupon filter and its list screen. */
interface ServiceProvider2 {
    fun getCouponFilter(): CouponFilterApi

    /** The class name of the member's coupon list screen (a Fragment). */
    fun getListFragmentName(): String?
}

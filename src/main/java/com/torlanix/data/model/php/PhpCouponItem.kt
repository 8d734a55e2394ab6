package com.torlanix.data.model.php

/** One entry of the shop's coupon feed: the coupon and the dates it can be used between. */
class PhpCouponItem {
    var coupon: PhpCoupon = PhpCoupon()
    var start_date: String = ""
    var end_date: String = ""
    var start_date_timestamp: Long = 0L
    var end_date_timestamp: Long = 0L
}

/** The coupon of a [PhpCouponItem]: its kind and how often it may and has been used. */
class PhpCoupon {
    var kind: String = ""
    var count_limit: Int = 0
    var usage_limit: Int = 0
    var user_take_status: Boolean = false
}

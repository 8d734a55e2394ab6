package com.torlanix.data.model.php

/** The shop's coupon feed as the coupon list API returns it. */
class PhpCouponList {
    var feed: List<PhpCouponItem> = ArrayList()
}

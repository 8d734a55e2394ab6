package com.torlanix.module.coupon.model

/** A coupon of the member's coupon lists: its [id] and its discount [type] (e.g. "gift"). */
data class CouponData(
    val id: Long = 0L,
    val type: String? = null,
)

package com.torlanix.module.coupon.service

/** The coupon service: where a coupon is used. */
interface CouponService {

    /** The ways a coupon is used. */
    enum class CouponServiceType {
        /** In the online shop. */
        Online,
    }
}

package com.torlanix.module.coupon.service

/** A coupon could not be taken; [message] is the backend's reason. */
class TakeCouponException(message: String) : Exception(message)

package com.torlanix.data.model.cytero.v2

/** Whether a coupon can still be taken in the channel asked for. */
class CouponAvailabilityResponse

package com.torlanix.data.model.cytero.v2

/** The stores where a coupon can be used. */
class CouponAvailableLocationResponse

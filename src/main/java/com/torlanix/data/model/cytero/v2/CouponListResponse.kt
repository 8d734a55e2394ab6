package com.torlanix.data.model.cytero.v2

/** One page of the shop's coupon list. */
class CouponListResponse

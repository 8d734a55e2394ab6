package com.torlanix.data.model.cytero.v2

/** The shop's coupon list filters. */
class CouponFilterSettingResponse

package com.torlanix.module.coupon.router

import res.StringRes
import router.RouteModule

/** The coupon module's part of the app's routes; the coupon links are rows of the router's table. */
class CouponEntryRouter(val packageName: String) : RouteModule() {
    override fun getRoutingBaseName(): Int = StringRes.routing_base
}

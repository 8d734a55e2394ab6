package com.torlanix.module.coupon.ui.list

/**
 * Controls a coupon list: its action (app.core.DeferredAction) is handed to [callback].
 */
class CouponListController(
    @JvmField
    val callback: Callback,
) {

    /** Runs the coupon list's action. */
    fun interface Callback {
        fun onAction()
    }
}

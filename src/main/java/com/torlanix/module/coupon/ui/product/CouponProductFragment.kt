package com.torlanix.module.coupon.ui.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import refresh.RefreshController

/** The products a coupon applies to; a finished coupon action reloads them (SwitchObserver kind 6). */
class CouponProductFragment : Fragment() {

    /** Reloads this screen's product list. */
    fun productViewModel(): RefreshController = ViewModelProvider(this)[RefreshController::class.java]
}

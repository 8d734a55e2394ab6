package com.torlanix.module.coupon.ui.point

import android.content.Context
import com.torlanix.module.coupon.model.CouponData

/** The list of coupons the member can exchange points for; a tapped coupon opens its detail page from [context]. */
class CouponPointAdapter(val context: Context) {

    /** Told which coupon the member tapped. */
    interface OnCouponSelectedListener {
        fun onCouponSelected(coupon: CouponData)
    }
}

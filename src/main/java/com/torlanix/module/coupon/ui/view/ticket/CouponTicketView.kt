package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import couponticket.CouponTicketInfo

/** A coupon drawn as a ticket: its title, value and usable period, one line each. */
class CouponTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val valueView = TextView(context)
    private val periodView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(valueView)
        addView(periodView)
    }

    /** Shows [info]. */
    fun setup(info: CouponTicketInfo) {
        titleView.text = info.title
        valueView.text = info.value
        periodView.text = info.period
    }

    /** Shows [info]; the transfer sheet's name for [setup]. */
    fun setupUI(info: CouponTicketInfo) = setup(info)
}

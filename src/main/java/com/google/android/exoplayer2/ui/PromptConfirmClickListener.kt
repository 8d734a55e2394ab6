package com.google.android.exoplayer2.ui

import android.content.DialogInterface
import app.ui.listeners.CouponAlertEvent
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import java.util.Queue

/**
 * A dialog's OK button: on a promotion prompt it shows the next prompt of the queue, if any is
 * left; on a coupon selector alert it uses the coupon the alert asked about.
 */
class PromptConfirmClickListener private constructor(private val target: Any, private val argument: Any) : DialogInterface.OnClickListener {

    constructor(fragment: PromoteDetailFragment, messageQueue: Queue<String>) : this(fragment as Any, messageQueue)

    constructor(event: CouponAlertEvent, fragment: CouponSelectorFragment) : this(fragment as Any, event)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (target) {
            is PromoteDetailFragment -> {
                @Suppress("UNCHECKED_CAST")
                target.showMessageQueue(argument as Queue<String>)
            }
            is CouponSelectorFragment -> target.viewModel.confirm(argument as CouponAlertEvent)
        }
    }
}

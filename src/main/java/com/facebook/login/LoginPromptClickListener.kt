package com.facebook.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.notify.NotifyTabFragment

/**
 * A dialog button that opens the login screen, or moves the after-login popup queue on; on a coupon
 * selector alert, the Cancel button, which leaves the chosen coupon as it was; on the notification
 * tab, marks every notification read.
 */
class LoginPromptClickListener private constructor(private val target: Any) : DialogInterface.OnClickListener {

    constructor(activity: Activity) : this(activity as Any)

    /** After a referral-binding failure dialog: the after-login popup queue goes on. */
    constructor(handler: app.login.LoginRegisterHandler) : this(handler as Any)

    constructor(fragment: CouponSelectorFragment) : this(fragment as Any)

    /** The notification tab's "mark all as read" confirm. */
    constructor(fragment: NotifyTabFragment) : this(fragment as Any)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (target is app.login.LoginRegisterHandler) return target.popupQueue.dispatchNext()
        if (target is NotifyTabFragment) return target.markAllRead()
        val activity = target as? Activity ?: return
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    private companion object {
        const val LOGIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"
    }
}

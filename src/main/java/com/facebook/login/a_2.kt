package com.facebook.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

/**
 * A dialog button that opens the login screen, or moves the after-login popup queue on.
 */
class a_2 private constructor(private val activity: Activity?, private val handler: app.login.LoginRegisterHandler?) :
    DialogInterface.OnClickListener {

    constructor(activity: Activity) : this(activity, null)

    /** After a referral-binding failure dialog: the after-login popup queue goes on. */
    constructor(handler: app.login.LoginRegisterHandler) : this(null, handler)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (handler != null) return handler.popupQueue.dispatchNext()
        val activity = activity ?: return
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    private companion object {
        const val LOGIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"
    }
}

package com.facebook.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

/**
 * A dialog button that opens the login screen.
 */
class a_2(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    private companion object {
        const val LOGIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"
    }
}

// Stand-in for the LINE SDK's com.linecorp.linesdk.LoginDelegate (the SDK is not served); only the called members.
package com.linecorp.linesdk

import android.content.Intent

/**
 * Receives the activity result of a LINE login that a login button started, so the button can
 * finish the login.
 */
interface LoginDelegate {

    /** Returns true when the result belonged to a LINE login and was consumed. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        /** A delegate that keeps the last login request code and consumes only its result. */
        fun create(): LoginDelegate = LoginDelegateImpl()
    }
}

/** The delegate behind [LoginDelegate.Factory]: a login button registers its request code here. */
internal class LoginDelegateImpl : LoginDelegate {
    var pendingRequestCode: Int? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (pendingRequestCode != requestCode) return false
        pendingRequestCode = null
        return true
    }
}

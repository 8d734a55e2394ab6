// Stand-in for the LINE SDK's com.linecorp.linesdk.LoginListener (the SDK is not served); the SDK's
// shrunk method names a (success) and b (failure) are the ones the app calls.
package com.linecorp.linesdk

import com.linecorp.linesdk.auth.LineLoginResult

/** Told how a LINE login started by a login button ended. */
interface LoginListener {
    /** The login succeeded. */
    fun a(result: LineLoginResult)

    /** The login failed or was cancelled. */
    fun b(result: LineLoginResult)
}

// Stand-in for the LINE SDK's com.linecorp.linesdk.Scope (the SDK is not served); only the called members.
package com.linecorp.linesdk

/** A permission that a LINE login asks the user for. */
class Scope private constructor(val code: String) {
    companion object {
        /** The user's LINE profile (name, picture, user id). */
        @JvmField
        val PROFILE = Scope("profile")
    }
}

// Stand-in for the payments SDK's wallet fragment com.payments91app.sdk.wallet.a5_2 (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** A wallet page of the payments SDK that receives a permission grant from the app. */
open class a5_2 : Fragment() {

    private val grantState = GrantState()

    /** The page's grant state. */
    fun a3(): GrantState = grantState

    /** The grant the app passed in ([x]); [q] hands it to the SDK. */
    class GrantState {
        var x: String? = null

        /** The SDK would send the grant on; the stand-in only keeps it. */
        fun q() {}
    }
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.VerificationDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

/** The wallet's device verification dialog; [listener] hears when the verification is done. */
class VerificationDialog : DialogFragment() {

    /** Told when the member has finished the verification. */
    interface Listener {
        fun onVerified()
    }

    var listener: Listener? = null
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.PasscodeVerifyDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

/**
 * The wallet's passcode check dialog. [isRequired] marks the check as one the member cannot skip;
 * [listener] hears when the passcode is verified.
 */
class PasscodeVerifyDialog : DialogFragment() {

    /** Told when the member has entered the right passcode. */
    interface Listener {
        fun onVerified()
    }

    var isRequired = false

    var listener: Listener? = null
}

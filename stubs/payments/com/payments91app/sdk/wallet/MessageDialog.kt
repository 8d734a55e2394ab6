// Stand-in for the payments SDK's com.payments91app.sdk.wallet.MessageDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

/** The wallet's message dialog; [onConfirm] runs when the member closes the message. */
class MessageDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null
}

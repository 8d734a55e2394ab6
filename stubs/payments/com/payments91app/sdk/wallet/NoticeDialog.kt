// Stand-in for the payments SDK's com.payments91app.sdk.wallet.NoticeDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

/** The wallet's notice dialog; [onConfirm] runs when the member acknowledges the notice. */
class NoticeDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.ConfirmDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

/** The wallet's confirm dialog; [onConfirm] runs when the member confirms. */
class ConfirmDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null
}

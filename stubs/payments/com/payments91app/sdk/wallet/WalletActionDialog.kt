// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletActionDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The wallet's action dialog; [onAction] runs the chosen action with the hosting activity. */
class WalletActionDialog : DialogFragment() {
    var onAction: ((FragmentActivity) -> Unit)? = null
}

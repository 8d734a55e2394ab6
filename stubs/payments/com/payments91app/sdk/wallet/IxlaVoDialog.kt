// Stand-in for the payments SDK's com.payments91app.sdk.wallet.IxlaVoDialog (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.widget.Button
import androidx.fragment.app.DialogFragment

/** A wallet screen with one action button, which the wallet's theme colours. */
class IxlaVoDialog : DialogFragment() {
    private val button by lazy { Button(requireContext()) }

    /** What the primary and the secondary button do before the dialog closes. */
    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null

    fun actionButton(): Button = button
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.TwoButtonScreen (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.widget.Button
import androidx.fragment.app.DialogFragment

/** A wallet screen with a primary and a secondary button, which the wallet's theme colours. */
class TwoButtonScreen : DialogFragment() {
    private val primary by lazy { Button(requireContext()) }
    private val secondary by lazy { Button(requireContext()) }

    fun primaryButton(): Button = primary

    fun secondaryButton(): Button = secondary
}

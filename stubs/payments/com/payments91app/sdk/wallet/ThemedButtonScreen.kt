// Stand-in for the payments SDK's com.payments91app.sdk.wallet.ThemedButtonScreen (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.widget.Button
import androidx.fragment.app.DialogFragment

/** A wallet screen with one action button, which the wallet's theme colours. */
class ThemedButtonScreen : DialogFragment() {
    private val button by lazy { Button(requireContext()) }

    fun actionButton(): Button = button
}

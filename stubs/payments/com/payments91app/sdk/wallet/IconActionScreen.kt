// Stand-in for the payments SDK's com.payments91app.sdk.wallet.IconActionScreen (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment

/** A wallet screen with an icon and an action button, which the wallet's theme colours. */
class IconActionScreen : DialogFragment() {
    private val button by lazy { Button(requireContext()) }
    private val icon by lazy { ImageView(requireContext()) }

    fun actionButton(): Button = button

    fun iconView(): ImageView = icon
}

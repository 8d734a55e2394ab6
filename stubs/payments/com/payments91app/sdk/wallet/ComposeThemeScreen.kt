// Stand-in for the payments SDK's com.payments91app.sdk.wallet.ComposeThemeScreen (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import walletui.ThemeColors

/** A wallet screen drawn in Compose; it draws in [themeColors]. */
class ComposeThemeScreen : Fragment() {
    val themeColors = MutableLiveData<ThemeColors>()
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * The payments wallet screen. [onBackPressedCallback] is the back-press handler it registers while
 * it shows; leaving the wallet disables it and passes the back press on.
 */
open class WalletFragment : Fragment() {

    var onBackPressedCallback: OnBackPressedCallback? = null
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletHomeFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The wallet home page. */
class WalletHomeFragment : Fragment() {

    /** The page colour shared with the wallet's other views. */
    class ThemeViewModel : ViewModel() {
        val themeColor = MutableLiveData<Int>()
    }

    private val themeViewModel = ThemeViewModel()

    fun getThemeViewModel(): ThemeViewModel = themeViewModel

    /** The page title for the card type [cardTypeId]. */
    fun getTitleText(cardTypeId: Int): String = "Wallet $cardTypeId"
}

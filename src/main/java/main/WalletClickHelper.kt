package main

import android.view.View
import wallet.WalletLauncher
import wallet.WalletRoute

/**
 * Click handling for the wallet entry of the bottom navigation.
 */
object WalletClickHelper {

    /** Opens the wallet's start page with [launcher]. */
    class WalletPageClickListener(private val launcher: WalletLauncher) : View.OnClickListener {

        override fun onClick(view: View?) {
            launcher.launch(WalletRoute.Home, false, false)
        }
    }
}

package wallet

import com.payments91app.sdk.wallet.WalletPage

/**
 * Where [WalletLauncher] opens the payments wallet.
 */
sealed class WalletRoute {

    /** The wallet's start page. */
    object Home : WalletRoute()

    /** A given wallet [page], for the member signed in with [token]. */
    data class Page(val token: String, val page: WalletPage) : WalletRoute()
}

package wallet

import android.net.Uri

/**
 * The cart page's links to the payments wallet (scheme "wallet-redirect", the wallet's own links):
 * they open the wallet through [presenter]; the cart reloads when the wallet leaves (WalletLauncherCallback).
 */
class WalletUrlOverrider(val presenter: WalletLauncherHelper) : (String) -> Boolean {
    override fun invoke(url: String): Boolean =
        Uri.parse(url).scheme.equals("wallet-redirect", ignoreCase = true).also { wallet ->
            if (wallet) presenter.launcher.launch(WalletRoute.Home, false, false)
        }
}

package wallet

/** The cart page's links to the payments wallet ([presenter]): none is taken over yet. */
class WalletUrlOverrider(val presenter: WalletLauncherHelper) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = false
}

package wallet

/**
 * Gives a screen the [WalletLauncher] that opens the payments wallet from it.
 */
interface WalletLauncherProvider {
    fun createLauncher(): WalletLauncher
}

package wallet

/** Opens the payments wallet from the shopping cart through [launcher]. */
class WalletLauncherHelper(val launcher: WalletLauncher)

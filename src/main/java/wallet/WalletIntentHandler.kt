package wallet

import android.content.Intent
import app.core.BrivaNorBadgeState

/**
 * Hands an intent that comes back from the wallet (scheme "wallet-redirect") to the wallet
 * [launcher]. It runs before the other intent handlers.
 */
class WalletIntentHandler(private val launcher: WalletLauncher) : BrivaNorBadgeState {

    override fun canHandle(intent: Intent?): Boolean =
        intent?.data?.scheme.equals("wallet-redirect", ignoreCase = true)

    override fun handle(intent: Intent?): () -> Boolean = {
        launcher.launch(WalletRoute.Home, false, false)
        true
    }

    override fun priority(): Int = 0
}

package pl

import android.app.Activity
import android.content.DialogInterface
import no.WalletHost

/** OK on the "wallet currently unavailable" alert: closes the screen of [walletHost]. */
class WalletUnavailableListener(private val walletHost: WalletHost) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (walletHost.context as? Activity)?.finish()
    }
}

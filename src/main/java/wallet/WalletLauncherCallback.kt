package wallet

import android.app.Activity
import app.flags.CartFlags

/** When the wallet opened from the cart leaves, the cart reloads its page on its return (CartFlags.needRefresh). */
class WalletLauncherCallback(private val helper: WalletLauncherHelper, private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(launched: Boolean) {
        if (!launched) CartFlags.needRefresh = true
    }
}

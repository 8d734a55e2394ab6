package appstate

import android.content.Context
import app.productcard.CartSettings

/** Whether the shop's native shopping cart (cart connect) is on, as the welcome screen stored it. */
class AppStateChecker private constructor(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmStatic
        fun check(context: Context): AppStateChecker = AppStateChecker(CartSettings(context).isCartConnectEnabled)
    }
}

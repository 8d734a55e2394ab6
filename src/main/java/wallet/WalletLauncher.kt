package wallet

import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.TransitionType
import com.payments91app.sdk.wallet.WalletEntryFragment
import ixlavo.FragmentSwitcher

/**
 * Opens the payments wallet from [activity] and tells the listener set with
 * [setOnLaunchedListener] when the wallet comes to the front (true) and when it leaves (false).
 *
 * A launch keeps the requested route in [lastRoute] and opens the payments SDK's wallet entry page
 * (its stand-in's) over the activity.
 */
class WalletLauncher(val activity: FragmentActivity) {

    private var onLaunched: ((Boolean) -> Any?)? = null

    /** The route of the last [launch]. */
    var lastRoute: WalletRoute? = null
        private set

    fun setOnLaunchedListener(listener: Function1<Boolean, *>) {
        onLaunched = listener
    }

    /** The same as [setOnLaunchedListener]. */
    fun setCallback(callback: Function1<Boolean, *>) = setOnLaunchedListener(callback)

    /**
     * Opens [route]; [afterLogin] tells that the member has just signed in, [silentLogin] that the
     * wallet signs in without asking.
     */
    fun launch(route: WalletRoute, afterLogin: Boolean, silentLogin: Boolean) {
        lastRoute = route
        FragmentSwitcher.switchTo(activity, WalletEntryFragment(), null, TransitionType.AddStack, null)
        onLaunched?.invoke(true)
        onLaunched?.invoke(false)
    }
}

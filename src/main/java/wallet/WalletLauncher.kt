package wallet

import androidx.fragment.app.FragmentActivity

/**
 * Opens the payments wallet from [activity] and tells the listener set with
 * [setOnLaunchedListener] when the wallet comes to the front (true) and when it leaves (false).
 *
 * The payments SDK is not available here: its stand-in has no wallet screen, so a launch keeps
 * the requested route in [lastRoute] and ends at once.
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
        onLaunched?.invoke(true)
        onLaunched?.invoke(false)
    }
}

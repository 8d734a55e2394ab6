package login

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import navigation.FragmentNavigator
import utils.LoginHelper as LoginState
import wallet.WalletLauncher
import wallet.WalletRoute

/**
 * Takes the member of [fragment] to a [LoginTarget]: straight there when they are logged in
 * (utils.LoginHelper), else to the login screen. While the target opens, the listener set with
 * [setOnLoadingChanged] is told true, and false once it has opened.
 */
class LoginHelper(private val fragment: Fragment) {

    private var onLoadingChanged: ((Boolean) -> Unit)? = null

    private var launcher: WalletLauncher? = null

    /** Drops the listener and the wallet launcher when [owner] is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onLoadingChanged = null
                launcher = null
            }
        })
    }

    fun setOnLoadingChanged(listener: (Boolean) -> Unit) {
        onLoadingChanged = listener
    }

    /** Opens [target]; does nothing when the fragment has no activity. */
    fun navigate(target: LoginTarget) {
        val activity = fragment.activity ?: return
        if (!LoginState.isLoggedIn(activity)) {
            FragmentNavigator.goToLogin(activity)
            return
        }
        when (target) {
            LoginTarget.WalletManage -> {
                val walletLauncher = launcher ?: WalletLauncher(activity).also { launcher = it }
                onLoadingChanged?.invoke(true)
                try {
                    walletLauncher.launch(WalletRoute.Home, false, AppConfig.AppSettings.isSilentLogin())
                } finally {
                    onLoadingChanged?.invoke(false)
                }
            }
        }
    }
}

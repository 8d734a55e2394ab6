package app.core

import android.app.Activity
import android.view.View
import analytics.AnalyticsTracker
import wallet.WalletLauncher
import wallet.WalletRoute

/** The wallet tab of the bottom navigation on screens that are not the main screen. */
object WalletPageTracker {

    /** Opens the wallet home page when the wallet tab is tapped. */
    class WalletPageClickListener(private val launcher: WalletLauncher) : View.OnClickListener {
        override fun onClick(view: View?) {
            launcher.launch(WalletRoute.Home, false, false)
        }
    }

    /** Reports that [activity] is shown, with whether it is the wallet page. */
    fun track(activity: Activity, isWalletPage: Boolean) {
        AnalyticsTracker.getInstance().sendEvent("BottomNavigation", activity.javaClass.simpleName, if (isWalletPage) "wallet" else "page")
    }
}

package com.torlanix.wallet

import androidx.fragment.app.FragmentActivity
import wallet.WalletLauncher
import wallet.WalletLauncherProvider

/**
 * Makes the [WalletLauncher] of an activity.
 */
class WalletLauncherActivityStore(private val activity: FragmentActivity) : WalletLauncherProvider {

    override fun createLauncher(): WalletLauncher = WalletLauncher(activity)

    /** A launcher for this activity, as [createLauncher]. */
    fun launcher(): WalletLauncher = createLauncher()
}

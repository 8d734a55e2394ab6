/*
 * Hosts the setting fragment and relays host events to it. onCreate inflates the holder layout,
 * hooks the bottom navigation's wallet click to a lazily built wallet launcher and installs the
 * toolbar as action bar. On first creation only, it puts a BrivaNorSettingFragment into
 * content_frame, passing the route args' page info string. After that, finish, activity results
 * and back presses each look up whatever fragment is currently in content_frame and give it the
 * first say.
 */
package com.torlanix.brivanor.alvafen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore
import navargs.LazyRouteArgs
import navigator.FragmentLauncher
import rp.unsafeLazy
import com.torlanix.R
import app.core.WalletPageTracker
import v2.FinishAwareFragment
import app.ui.helpers.TraceableFragment

@StabilityInferred(parameters = 0)
class BrivaNorSettingActivity : NyBaseDrawerActivity() {
    /**
     * Parsed from the intent extras on first access; a missing intent or missing extras throws
     * IllegalStateException instead of yielding empty args.
     */
    private val args: BrivaNorSettingActivityArgs by LazyRouteArgs(BrivaNorSettingActivityArgs::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    /**
     * Built with this activity at construction time; the launcher itself is only created on first
     * access of walletLauncher.
     */
    private val walletLauncherStore = WalletLauncherActivityStore(this)

    private val walletLauncher by unsafeLazy { walletLauncherStore.createLauncher() }

    /** The screen's toolbar, set as the support action bar in onCreate. */
    val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    /** Runs [listener] when the toolbar's navigation (back) icon is tapped. */
    fun setNavigationClickListener(listener: android.view.View.OnClickListener) {
        toolbar?.setNavigationOnClickListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_holder)
        // Reading walletLauncher here forces its creation, and inside apply `this` is the
        // launcher, so the wallet page click listener is bound to it rather than to the activity.
        walletLauncher.apply {
            findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
                ?.setOnWalletPageClickListener(WalletPageTracker.WalletPageClickListener(this))
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // After recreation the fragment manager restores the existing fragment, so launching again
        // here would put a second copy into content_frame.
        if (savedInstanceState == null) {
            val registerMustFillTrackingArgs = args.registerMustFillPageInfoString
            val fragment = BrivaNorSettingFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one BrivaNorSettingFragment reads in onCreate.
                    putString("com.torlanix.brivanor.alvafen.arg.registerMustFillPageInfo", registerMustFillTrackingArgs)
                }
            }
            FragmentLauncher().apply {
                this.fragment = fragment
                // content_frame is the same container that finish, onActivityResult and
                // onBackPressed query, so the launched fragment is the one they forward to.
                containerId = R.id.content_frame
            }.launch(this)
        }
    }

    override fun onResume() {
        super.onResume()
        WalletPageTracker.track(this, false)
    }

    override fun finish() {
        // Only a FinishAwareFragment is told, and it is told before super.finish; any other
        // fragment, or none, is skipped.
        when (val currentFrag = supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is FinishAwareFragment -> currentFrag.onHostFinishing()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Forwards every result to the current fragment; when content_frame is empty the safe call
        // does nothing.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        var currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Back is consumed only when the fragment is a TraceableFragment whose handleBackPress
        // returns true; otherwise the default back handling runs.
        val consumed =
            currentFragment is TraceableFragment && (currentFragment as TraceableFragment).handleBackPress()
        if (!consumed) {
            super.onBackPressed()
        }
    }
}

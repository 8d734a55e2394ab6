package com.torlanix

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.core.ActivityHolder
import app.core.CallbackDispatcher
import app.core.TaskRunnable
import app.core.WelcomeDialogListener
import app.welcome.DynamicLinkSource
import app.welcome.WelcomeViewModel
import app.welcome.WelcomeViewModelFactory
import app.welcome.state.WelcomePageResult
import config.ConfigContext
import security.DeviceSecurityCheck
import v2.CensorSetting

/**
 * The launcher screen: shows the splash while [WelcomeViewModel] checks that the shop is online
 * and syncs its settings, then hands on to the main screen ([proceed]) with the link it was
 * opened with ([linkInfo]). An offline shop gets a dialog and the screen finishes.
 */
class WelcomePageActivity : AppCompatActivity() {

    /** The links this launch carries, known once the load has finished. */
    class LinkInfo(
        /** The address a dynamic link stands for. */
        val redirectUrl: String?,
        /** The dynamic link the app was opened with. */
        val dynamicLinkUri: Uri?,
        /** An app link (a shop web address) the app was opened with. */
        val appsLinkUrl: String?,
    )

    var linkInfo = LinkInfo(null, null, null)
        private set

    private val linkSource = DynamicLinkSource()

    /** Play's in-app updates for this app; a downloaded update is installed through it. */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    private lateinit var viewModel: WelcomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigContext.init(this)
        setContentView(R.layout.welcome_page_activity)
        viewModel = ViewModelProvider(this, WelcomeViewModelFactory(this))[WelcomeViewModel::class.java]
        viewModel.errorEvent.observe(this) { onError(it) }
        viewModel.loadCompleted.observe(this) { onLoadCompleted() }
        if (savedInstanceState == null) {
            viewModel.fetchData(true, CensorSetting(1), linkSource, intent, ActivityHolder(this))
        }
    }

    private fun onLoadCompleted() {
        val data = intent.data
        val isDynamicLink = linkSource.hasLink(intent)
        linkInfo = LinkInfo(
            redirectUrl = viewModel.deepLinkUri?.toString(),
            dynamicLinkUri = data?.takeIf { isDynamicLink },
            appsLinkUrl = data?.takeIf { !isDynamicLink && (it.scheme == "http" || it.scheme == "https") }?.toString(),
        )
        // The device check: the opened link is logged, and a clean device goes on while each finding
        // is shown first (CallbackDispatcher kinds 1 and 0).
        val check = DeviceSecurityCheck.check(this)
        CallbackDispatcher(intent).invoke(check)
        CallbackDispatcher(this).invoke(check)
    }

    private fun onError(result: WelcomePageResult) {
        when (result) {
            is WelcomePageResult.PartialFailure -> Log.w(TAG, "welcome load partly failed", result.error)
            is WelcomePageResult.Failure -> {
                Log.w(TAG, "welcome load failed", result.error)
                AlertDialog.Builder(this)
                    .setMessage(R.string.welcome_load_failed)
                    .setPositiveButton(R.string.ok, WelcomeDialogListener(this, 0))
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /** Leaves the welcome screen for the main screen (TaskRunnable kind 0 builds and starts the intents). */
    fun proceed() {
        if (isFinishing) return
        launched = true
        window.decorView.post(TaskRunnable(this))
    }

    companion object {
        private const val TAG = "WelcomePageActivity"

        /** Whether a welcome screen has handed on to the main screen in this process. */
        @JvmField
        var launched = false
    }
}

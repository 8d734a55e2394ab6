/*
 * Shows the shopping cart as web pages in a WebView run by one shared WebViewController, with a
 * Compose top bar and content around it. onCreate moves member preferences into the default store,
 * passes the member's contact fields to analytics, hooks up the wallet launcher and builds the UI.
 * Cookies come from syncTrackingParams, which runs before the web view is built, on every resume
 * and on reload after all cookies are cleared. A Google Pay request suspends the content's payment
 * callback until onActivityResult, with request code 102, resumes it through the continuation held
 * in paymentResultHandler. CartFlags.needRefresh is cleared in onCreate and checked in onResume to
 * queue a cart refresh.
 */
package com.torlanix.module.shoppingcart.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import com.torlanix.wallet.WalletLauncherActivityStore
import app.config.AppConfig
import app.core.WebViewHelper
import app.config.DownloadBlockListConfig
import app.config.ShoppingCartWebViewConfig
import common.R as CommonR
import productdetail.R as UiR
import app.ui.helpers.GooglePlayServicesHelper
import cookie.CookieDomainProvider
import debug.DeveloperOptions
import debuglog.DebugLogInitializer
import memberprefs.BrivaNorPrefs
import memberprefs.BrivaNorPrefsType
import migration.PreferenceEntry
import migration.PreferenceMigrator
import migration.PreferenceValueType
import prefs.DefaultPrefs
import prefs.PreferenceStore
import googlepay.GooglePayResult
import googlepay.GooglePayResultHandler
import googlepay.GooglePayStatus
import backpress.BackPressedHandler
import wallet.WalletLauncherCallback
import wallet.WalletLauncherHelper
import webclient.ShoppingCartWebViewClient
import brivanor.BrivaNorState
import analytics.AnalyticsTracker
import app.flags.CartFlags
import controller.WebViewController
import navigation.NavigationType
import task.RefreshCartTask
import toolbar.ShoppingCartTopBar
import kotlin.coroutines.resume
import login.LoginManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Shopping Cart V2 Activity.
 *
 * This is using web to show shopping cart content.
 */
class ShoppingCartV2Activity : NyBaseActionBarActivity() {
    /**
     * Shared controller read by the back handler, the web view client, the top bar (page title)
     * and the content (cart actions). The debug panel and onResume's refresh task also go through
     * it.
     */
    internal val cartStore: WebViewController = WebViewController()
    /**
     * Built on first access, not during construction; it supplies both the cookie writes and the
     * auth, app and ad-tracking info.
     */
    private val presenter by lazy {
        CookieDomainProvider(this)
    }
    /**
     * Read by the top bar: a back tap is only dispatched when this is not NavigationType.Nothing.
     */
    private val pageState: MutableState<NavigationType> = mutableStateOf(NavigationType.Back)

    /**
     * The back press callback.
     */
    private val backPressedCallback = BackPressedHandler(
        cartStore,
        onBackPressedDispatcher
    )

    /**
     * Lazy so the activity-backed launcher store is only built on first access; onCreate forces it
     * to attach the callback.
     */
    private val walletPresenterLazy = lazy {
        WalletLauncherHelper(
            WalletLauncherActivityStore(this@ShoppingCartV2Activity).launcher()
        )
    }
    /**
     * Holds the suspended payment continuation between the content's payment callback and
     * onActivityResult.
     */
    private val paymentResultHandler = GooglePayResultHandler()

    /**
     * One client instance is shared by initWebView and ShoppingCartContent through this Lazy, so
     * both see the same object. The first lambda runs on a blocked download, the second reports a
     * Throwable.
     */
    private val cartListLazy = lazy {
        ShoppingCartWebViewClient(
            this,
            DownloadBlockListConfig(this).urlListPref,
            {
                // Tells the user that downloads from the web view are not handled.
                Toast.makeText(
                    this,
                    getString(CommonR.string.webview_downloading_hint),
                    Toast.LENGTH_SHORT
                ).show()
            },
            { t: Throwable ->
                GooglePlayServicesHelper.getInstance().logException(t)
            }
        )
    }

    /** Sets the cart pages' cookies. */
    val cookieHelper: CookieDomainProvider
        get() = presenter

    /**
     * Exposes the callback built with cartStore and this activity's back dispatcher.
     */
    val backPressedHandler: BackPressedHandler
        get() = backPressedCallback

    /**
     * Reading this creates the wallet helper if onCreate has not already done so.
     */
    val walletPresenter: WalletLauncherHelper
        get() = walletPresenterLazy.value

    /** The cart web view's client. */
    val cartListListener: ShoppingCartWebViewClient
        get() = cartListLazy.value

    /** The scope of the cart page's work, the screen's lifecycle. */
    val cartScope
        get() = lifecycleScope

    /** Makes the cart's web view with the app's client ([cartListLazy]) on it, for [cartStore], and sets the pages' cookies. */
    fun initWebView() {
        // Cookies are written before the web view exists so the first page load already carries
        // them.
        syncTrackingParams()
        // The client gets the controller before it is set on the web view, so its callbacks can
        // reach cartStore from the first page.
        val client = cartListLazy.value
        client.controller = cartStore
        val webView = WebView(this).apply {
            // The cart pages need JavaScript and DOM storage turned on.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = client
        }
        // Bridges are installed with the login state at this moment, and the result is kept on
        // cartStore before the view is attached.
        cartStore.jsiBridge = WebViewHelper.installJsBridges(webView, LoginManager.isLogin())
        cartStore.attach(webView)
    }

    /**
     * Writes the auth, version and trace cookies through the domain provider. Token cookies are
     * only set when a token is present, so a missing token leaves any earlier cookie untouched
     * unless cookies were cleared first, as reload does.
     */
    private fun syncTrackingParams() {
        val presenter = presenter
        val uauth = presenter.authInfo.uAuthToken()
        if (uauth != null) {
            presenter.setCookie("uAUTH", uauth)
        }
        val auth = presenter.authInfo.authToken()
        if (auth != null) {
            presenter.setCookie("AUTH", auth)
        }
        presenter.setCookie("appVer", presenter.appInfo.appVersion())
        // Example: tracking enabled with an id sends that id; tracking disabled, or enabled with
        // no id, records "direct" as the trace source and sends "direct".
        if (presenter.adTrackingHelper.isEnabled() && presenter.adTrackingHelper.hasTrackId()) {
            presenter.setCookie("trace-fr", presenter.adTrackingHelper.adTrackId)
        } else {
            presenter.adTrackingHelper.setTraceSource("direct")
            presenter.setCookie("trace-fr", "direct")
        }
        // Copies the stored assemble policy into the controller's debug info so the debug panel
        // shows it.
        cartStore.debugInfo.requestInfo.assemblePolicy =
            PreferenceStore.getInstance(this).assemblePolicy()

        // Passes both tokens as read, possibly null, to the helper.
        GooglePlayServicesHelper.getInstance().setUserTokens(
            presenter.authInfo.authToken(),
            presenter.authInfo.uAuthToken()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // migrate shared preferences
        val prefsToImport = BrivaNorPrefs.get(this, BrivaNorPrefsType.BrivaNor, false)
        // The copy runs only while the source preferences are not yet marked migrated. Each entry
        // names a key and the value type to copy it as.
        if (!PreferenceMigrator.isMigrated(prefsToImport)) {
            PreferenceMigrator.migrate(
                prefsToImport,
                DefaultPrefs.get(this),
                listOf(
                    PreferenceEntry(
                        "com.login.member.typedef",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.fullname",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.gender",
                        PreferenceValueType.Long
                    ),
                    PreferenceEntry(
                        "com.login.member.barcode",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.barcodetype",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.einvoicecarrier",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.first.name",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.last.name",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.email",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.birthday",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.cellphone",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.country.code",
                        PreferenceValueType.String
                    ),
                    PreferenceEntry(
                        "com.login.member.country.profile.id",
                        PreferenceValueType.String
                    ),
                )
            )
        }

        // Each field is null when the stored value is missing or empty. For example, "" becomes
        // null, and a non-empty phone string is passed unchanged.
        val tracker = AnalyticsTracker.getInstance()
        tracker.setUserInfo(
            this,
            prefsToImport.getString("com.login.member.email", "")
                .orEmpty().ifEmpty {
                    null
                },
            prefsToImport.getString("com.login.member.cellphone", "")
                .orEmpty().ifEmpty {
                    null
                },
            prefsToImport.getString("com.login.member.country.code", "")
                .orEmpty().ifEmpty {
                    null
                }
        )

        // Cleared here so the first onResume after creation does not queue a refresh unless
        // something sets the flag again in between.
        CartFlags.needRefresh = false

        // The launcher callback is attached before the UI is built, so any wallet launch from the
        // content reaches it.
        val walletPresenter = walletPresenterLazy.value
        walletPresenter.launcher.setCallback(WalletLauncherCallback(walletPresenter, this))
        setContent {
            // The controller's title LiveData drives the top bar text, with null shown as an empty
            // string.
            val cartUrl = cartStore.pageTitle.observeAsState()
            Scaffold(
                topBar = {
                    ShoppingCartTopBar(
                        pageState.value,
                        cartUrl.value ?: "",
                        {
                            // Sends the tap through the dispatcher, so the registered back handler
                            // decides what happens.
                            if (pageState.value != NavigationType.Nothing) {
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        {
                            // The debug toggle does nothing unless this is a debug build or
                            // developer options are on.
                            if (AppConfig.instance.isDebugBuild() || DeveloperOptions.instance.isEnabled()) {
                                supportFragmentManager.apply {
                                    val fragment = findFragmentByTag("WebViewDebug")
                                    // Tapping again toggles the panel: an existing fragment with
                                    // the tag is removed, otherwise a new one is added.
                                    if (fragment != null && fragment is ShoppingCartDebugFragment) {
                                        fragment.parentFragmentManager
                                            .beginTransaction()
                                            .remove(fragment)
                                            .commitAllowingStateLoss()
                                    } else {
                                        ShoppingCartDebugFragment().run {
                                            val debugInfo = cartStore.debugInfo
                                            // Posts the current log before the fragment is added,
                                            // so the panel opens with content.
                                            debugInfo.logLiveData.postValue(debugInfo.buildLog())
                                            contentInitializer = DebugLogInitializer(this, debugInfo.logLiveData)
                                            beginTransaction()
                                                .add(this, "WebViewDebug")
                                                .commitAllowingStateLoss()
                                        }
                                    }
                                }
                            }
                        }
                    )
                },
                content = ShoppingCartContentLambda@{ paddingValues ->
                    ShoppingCartContent(
                        cartActionStateFlow = cartStore.cartActionFlow,
                        cartAction = cartStore::handleCartAction,
                        cartListLazy = cartListLazy,
                        paymentResultCallback = { paymentTask ->
                            suspendCancellableCoroutine {
                                // The continuation is stored before the task is resolved, so
                                // onActivityResult can resume it. Starting a second payment before
                                // the result arrives replaces the stored continuation.
                                paymentResultHandler.continuation = it
                                AutoResolveHelper.resolveTask(
                                    paymentTask,
                                    this,
                                    102
                                )
                            }
                        },
                        contentPaddingValues = paddingValues
                    )
                }
            )
        }
    }

    /**
     * Clears the shared BrivaNor state and sets the exit animation each time the screen closes.
     */
    override fun finish() {
        super.finish()
        BrivaNorState.instance.setState(null)
        overridePendingTransition(
            UiR.anim.none_anim,
            UiR.anim.leave_bottom
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val handler = paymentResultHandler
        // 102 is the request code passed to resolveTask in the payment callback; other results are
        // ignored here.
        if (requestCode == 102) {
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    // RESULT_OK with no Intent still reports SUCCESS, just with null payment data.
                    val paymentData = if (data != null) PaymentData.getFromIntent(data) else null
                    GooglePayResult(GooglePayStatus.SUCCESS, "", paymentData)
                }
                Activity.RESULT_CANCELED -> GooglePayResult(GooglePayStatus.CANCELLED, "", null)
                // Uses the status message from the Intent, or an empty string when there is none.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    GooglePayResult(GooglePayStatus.ERROR, status?.statusMessage ?: "", null)
                }
                else -> GooglePayResult(GooglePayStatus.ERROR, "Unknown Error!", null)
            }
            // Resumed once and then cleared, since resuming the same continuation twice would
            // throw.
            handler.continuation?.resume(result)
            handler.continuation = null
        }
    }

    internal fun handleArgs(intent: Intent?) {
        // Missing extras become an empty Bundle. An empty url falls back to the configured custom
        // link.
        val arg = ShoppingCartV2Arg.fromBundle(intent?.extras ?: Bundle())
        val shoppingCartUrl = arg.url
            .ifEmpty { ShoppingCartWebViewConfig(this).customWebViewLink }
        cartStore.loadUrl(shoppingCartUrl)
    }

    /**
     * Clears every cookie in the app's WebView cookie store, rewrites the tracking cookies, loads
     * the URL from the current intent, then calls the controller's reload.
     */
    internal fun reload() {
        CookieManager.getInstance().apply {
            removeAllCookies {}
        }
        syncTrackingParams()
        handleArgs(intent)
        cartStore.reload()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent first makes handleArgs inside reload read the new arguments.
        setIntent(intent)
        reload()
    }

    override fun onResume() {
        super.onResume()
        // Cookies are rewritten on each resume, so token changes made elsewhere are picked up.
        syncTrackingParams()
        if (CartFlags.needRefresh) {
            // The flag is cleared before enqueueing, so each time it is set yields one
            // RefreshCartTask.
            CartFlags.needRefresh = false
            cartStore.taskQueue.enqueue(RefreshCartTask())
        }
    }
}

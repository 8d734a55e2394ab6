/*
 * Runs the pay step of checkout inside a web view and reports its analytics. onAttach fetches the
 * data manager, and onCreate may rebuild cookies before reading the cart. onCreateView places the
 * parent's web view under a step tab, registers this fragment as the script object "android" and
 * sends every page start to onUrlChanged. On the finish page, a purchase can be reported from the
 * TradesOrderCode cookie or from a script call. Both paths share a TransactionIdStore, so
 * whichever records a transaction id first stops the other from sending it again. Subclasses
 * supply payUrl and startPayment.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adtrack.AdTrackIdHelper
import app.agatha.AgathaLogger
import analytics.AnalyticsTracker
import app.callback.DialogAction
import memberstore.MemberCacheCleaner
import app.config.AppConfig
import app.config.ShoppingCartWebViewConfig
import util.CookieUtils
import app.cookie.RemoveAllCookiesCallback
import app.jsbridge.JsiEventPayload
import app.brivanor.BrivaNorState
import app.purchase.TransactionIdStore
import app.shoppingcart.ShoppingCartDataManager
import app.shoppingcart.di.ShoppingCartComponentImpl
import app.shoppingcart.di.ShoppingCartComponentProvider
import theme.ThemeManager
import trackingdata.PurchaseEvent as EcommercePurchaseData
import app.url.ApiUrls
import app.url.UrlUtils
import com.google.gson.JsonSyntaxException
import com.torlanix.base.agatha.AgathaEvent
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.web.WebViewWithControlsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

abstract class PayReadyFragment : WebViewWithControlsFragment() {

    lateinit var shoppingCartDataManager: ShoppingCartDataManager
    /**
     * Read in onCreate and read again in onActivityCreated; finish-page purchase reporting is
     * skipped while it is null.
     */
    private var shoppingCart: ShoppingCartV4? = null

    private var callback: DialogAction? = null

    protected lateinit var topView: View

    /**
     * Each of these flags lets its step run at most once per fragment instance, however often
     * pages start.
     */
    private var finishCallHandled = false
    private var payButtonPostEventSent = false
    private var payFinishEventSent = false

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so it is ready for onCreate. The component must be a
        // ShoppingCartComponentImpl, or the cast throws.
        this.shoppingCartDataManager =
            (ShoppingCartComponentProvider.getComponent() as ShoppingCartComponentImpl).shoppingCartDataManager
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Defaults to true when there are no arguments or the key is absent, so only an explicit
        // false skips the cookie reset.
        val shouldReinitializeCookiesWithAdTrackingId =
            arguments?.getBoolean(REINIT_COOKIE_WITH_ADTRACK_ID, true) ?: true

        // Reset the cookies and set the trace-fr cookie from the ad tracking id
        if (shouldReinitializeCookiesWithAdTrackingId) {
            val manager = AdTrackIdHelper(activity)
            reinitializeCookieWithAdtrackingId(manager)
        }

        shoppingCart = this.shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    open fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        this.startPayment(payProcessDataStr, paymentType)
    }

    @Throws(JSONException::class)
    abstract fun startPayment(payProcessDataStr: String, paymentType: String)

    /**
     * Clears all cookies and applies an empty cookie set, then writes one trace-fr cookie for the
     * base URL, cookie domain and root path. Its value is the stored ad tracking id only when one
     * exists and is valid. In every other case "direct" is saved back to the helper and used, so
     * later reads of the helper match the cookie.
     */
    private fun reinitializeCookieWithAdtrackingId(fTrackTraceHelper: AdTrackIdHelper) {
        val activity = this.activity
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(RemoveAllCookiesCallback)
        CookieUtils.applyCookies(activity, CookieUtils.CookieMode.Empty)

        if (fTrackTraceHelper.hasAdTrackId()) {
            if (fTrackTraceHelper.isAdTrackIdValid()) {
                CookieUtils.setCookie(
                    ApiUrls.getBaseUrl(),
                    "trace-fr",
                    fTrackTraceHelper.getAdTrackId(),
                    AppConfig.getCookieDomain(),
                    "/",
                )
            } else {
                val triedTriedTrackingId = "direct"
                fTrackTraceHelper.setAdTrackId(triedTriedTrackingId)
                CookieUtils.setCookie(
                    ApiUrls.getBaseUrl(),
                    "trace-fr",
                    triedTriedTrackingId,
                    AppConfig.getCookieDomain(),
                    "/",
                )
            }
        } else {
            val triedTriedTrackingId = "direct"
            fTrackTraceHelper.setAdTrackId(triedTriedTrackingId)
            CookieUtils.setCookie(
                ApiUrls.getBaseUrl(),
                "trace-fr",
                triedTriedTrackingId,
                AppConfig.getCookieDomain(),
                "/",
            )
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the layout's root LinearLayout later receives the parent's
        // web view content below the step tab.
        val view = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val root = view.findViewById<LinearLayout>(R.id.shoppingcart_write_info_root)
        topView = root.findViewById(R.id.cl_shoppingcart_step_tab)
        val tvStep3 = root.findViewById<TextView>(R.id.tv_shoppingcart_step3)
        val viewStep3Progress = root.findViewById<View>(R.id.view_shoppingcart_step3_progress)
        // The step 3 label and progress bar are tinted with the theme-resolved regular red; this
        // is skipped when there is no context.
        context?.let { context ->
            tvStep3.setTextColor(
                ThemeManager.getInstance().resolveColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cms_color_regularRed,
                    ),
                ),
            )
            viewStep3Progress.setBackgroundColor(
                ThemeManager.getInstance().resolveColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cms_color_regularRed,
                    ),
                ),
            )
        }
        root.addView(super.onCreateView(inflater, container, savedInstanceState))

        val webView = this.getWebView()
        if (webView != null) {
            // Exposes this fragment's JavascriptInterface methods (onClickPaymentButton,
            // sendPurchaseEvent, sendTracking) to page script as window.android.
            webView.addJavascriptInterface(this, "android")
            // Each page the web view starts is reported, for the step tab and the finish page.
            webView.webViewClient = object : WebViewClient() {
                // Only onPageStarted is overridden; the other callbacks keep the WebViewClient
                // defaults.
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = onUrlChanged(url)
            }
        }

        return view
    }

    /**
     * The checkout page path that onUrlChanged matches to show the step tab and send pay-step
     * analytics.
     */
    abstract val payUrl: String

    @VisibleForTesting(otherwise = 4)
    fun onUrlChanged(url: String) {
        // Show the step tab on the checkout page.
        if (UrlUtils.matchesPath(url, this.payUrl) && !isPreviewEnabled) {
            topView.visibility = View.VISIBLE
            hideWebControls()
        } else {
            topView.visibility = View.GONE
        }

        // The GA screen is tracked on every start of the checkout page, while the screen view is
        // sent only the first time per instance.
        if (UrlUtils.matchesPath(url, this.payUrl)) {
            // GA
            AnalyticsTracker.getInstance().trackGaScreen(getString(com.torlanix.R.string.ga_fillin_shoppingcart_data))

            if (!payButtonPostEventSent) {
                payButtonPostEventSent = true
                AnalyticsTracker.getInstance().trackScreenView(getString(R.string.fa_pay), null, null, false)
            }
        } else if (UrlUtils.matchesPath(url, "/Pay/Finish") && !finishCallHandled) {
            // Set before any early return, so a preview or missing-cart visit still ends finish
            // handling for this instance.
            finishCallHandled = true
            val context = this.requireContext()
            // The member cache is cleared even in preview mode, which returns right after.
            MemberCacheCleaner(context).clean()
            if (isPreviewEnabled) {
                return
            }
            val sc = shoppingCart ?: return
            val analyticsTracker = AnalyticsTracker.getInstance()
            // GA
            analyticsTracker.trackGaScreen(getString(com.torlanix.R.string.ga_shoppingcart_pay_finish))
            if (!this.payFinishEventSent) {
                this.payFinishEventSent = true
                AnalyticsTracker
                    .getInstance()
                    .trackScreenView(
                        getString(R.string.fa_pay_finish),
                        null,
                        null,
                        false,
                    )
            }
            BrivaNorState.initState(null)
            val cookieManager = CookieManager.getInstance()
            val cookie = cookieManager.getCookie(url)

            val cookieMap = HashMap<String, String>()

            if (!cookie.isNullOrEmpty()) {
                // The cookie header is split on "; " and each part on "=", with trailing empty
                // pieces dropped. A part needs at least two pieces, and only the second piece is
                // kept. For "TradesOrderCode=T1; x=" the map gets TradesOrderCode to T1, while
                // "x=" becomes ["x"] and is skipped.
                val cookieParts = cookie.split("; ")
                for (part in cookieParts) {
                    val keyValue = part.split("=").dropLastWhile { it.isEmpty() }
                    if (keyValue.size >= 2) {
                        cookieMap[keyValue[0]] = keyValue[1]
                    }
                }
            }

            val context2 = requireContext()
            val agCookieTmp = TransactionIdStore(context2)

            if (cookieMap.containsKey("TradesOrderCode")) {
                val tradesOrderCode = cookieMap["TradesOrderCode"]
                if (tradesOrderCode != null) {
                    val savedTradesOrderCode = agCookieTmp.lastTransactionId
                    // A purchase is sent only when the code differs from the last stored
                    // transaction id, which sendPurchaseEvent also checks and updates. Revisiting
                    // the finish page with the same cookie therefore sends nothing.
                    if (savedTradesOrderCode != tradesOrderCode) {
                        val sid = AnalyticsTracker.getInstance().getSid()
                        AnalyticsTracker.getInstance().sendPurchase(context, sc, tradesOrderCode, sid)
                        agCookieTmp.lastTransactionId = tradesOrderCode

                        AgathaLogger
                            .getInstance(
                                context,
                            ).log(
                                tradesOrderCode,
                                AgathaEvent.TradesOrderCodeCookie.value,
                            )
                    }
                }
            }
        }
    }

    /**
     * Called from page script and does nothing in preview mode. The start is logged on every call,
     * but the purchase is sent only once per transaction id.
     */
    @JavascriptInterface
    open fun sendPurchaseEvent(transactionId: String) {
        if (isPreviewEnabled) return

        val agCookieTmp = TransactionIdStore(requireContext())

        AgathaLogger
            .getInstance(
                requireContext(),
            ).log(
                transactionId,
                AgathaEvent.JsInterfaceStart.value,
            )

        // JavaScript interface calls arrive off the main thread. The check, the web view read and
        // the store update run on the main thread, where onPageStarted also calls onUrlChanged, so
        // the two purchase paths cannot interleave. The call is dropped unless the page now shown
        // is the finish page.
        lifecycleScope.launch(Dispatchers.Main) {
            if (agCookieTmp.lastTransactionId != transactionId) {
                val webView = getWebView()
                if (!UrlUtils.matchesPath(webView?.url, "/Pay/Finish")) return@launch

                // With no cart the transaction id is not stored, so a later call with the same id
                // can still send it.
                shoppingCart?.let {
                    val sid = AnalyticsTracker.getInstance().getSid()
                    AnalyticsTracker.getInstance().sendPurchase(requireContext(), it, transactionId, sid)
                    agCookieTmp.lastTransactionId = transactionId

                    AgathaLogger
                        .getInstance(
                            requireContext(),
                        ).log(
                            transactionId,
                            AgathaEvent.JsInterface.value,
                        )
                }
            }
        }
    }

    @JavascriptInterface
    fun sendTracking(jsiEventPayloadString: String?) {
        // Unlike sendPurchaseEvent, this runs only when isPreviewEnabled is true.
        if (!isPreviewEnabled) return

        // jsi convert string payload to object
        val g = com.google.gson.Gson()
        // A null, blank or malformed payload, or a null parse result, becomes a fallback payload
        // whose event type matches no branch below.
        val eventPayload =
            try {
                if (jsiEventPayloadString.isNullOrBlank()) {
                    throw JsonSyntaxException("jsiEventPayloadString is null or blank")
                } else {
                    g.fromJson(jsiEventPayloadString, JsiEventPayload::class.java)
                }
            } catch (ex: JsonSyntaxException) {
                null
            } ?: JsiEventPayload("", null, null)

        when (eventPayload.eventType) {
            "EcommercePurchase" -> {
                val eventData =
                    try {
                        g.fromJson(eventPayload.data, EcommercePurchaseData::class.java)
                    } catch (ex: JsonSyntaxException) {
                        null
                    }

                if (eventData == null) return
                // The last sent id is compared ignoring case, so "ab1" after "AB1" is skipped.
                // Only a new id is stored before tracking.
                if (payStorage.sentPurchaseEventTransactionId
                        .equals(eventData.transactionId, ignoreCase = true)
                ) {
                    return
                }
                payStorage.sentPurchaseEventTransactionId = eventData.transactionId ?: ""
                AnalyticsTracker.getInstance().trackPurchase(requireContext(), eventData)
            }
        }
    }

    /**
     * Built on first use through requireContext, so it must not be read before the fragment is
     * attached.
     */
    private val payStorageLazy =
        lazy {
            ShoppingCartWebViewConfig(requireContext())
        }
    val payStorage: ShoppingCartWebViewConfig
        get() = this.payStorageLazy.value

    /**
     * Read once and cached, so a later change to the setting is not seen by this fragment.
     */
    private val previewEnabledLazy = lazy { payStorage.isShoppingCartWebViewEnable2 }
    val isPreviewEnabled: Boolean
        get() = previewEnabledLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = this.activity
        if (activity is DialogAction) {
            this.callback = activity
        }

        // Replaces the cart read in onCreate before the checkout-step analytics, which run only
        // when a cart is present.
        shoppingCart = this.shoppingCartDataManager.getShoppingCart()
        shoppingCart?.let { shoppingCartData ->

            AnalyticsTracker.getInstance().trackCheckoutStep(
                3,
                this.getString(
                    R.string.fa_payment_shipment,
                ),
            )

            // Payment info and payment-type events are sent only when the selected pay type group
            // has a statistics type, and both use the same sid. Shipping info likewise needs a
            // shipping profile type.
            val displayPayType = shoppingCartData.shoppingCartData?.selectedCheckoutPayTypeGroup
            displayPayType?.statisticsTypeDef?.let {
                val sid = AnalyticsTracker.getInstance().getSid()
                AnalyticsTracker.getInstance().sendAddPaymentInfo(activity, it, sid)
                AnalyticsTracker.getInstance().sendPaymentTypeSelected(it, sid)
            }

            shoppingCartData.shoppingCartData
                ?.selectedCheckoutShippingTypeGroup
                ?.shippingProfileTypeDef
                ?.let {
                    AnalyticsTracker.getInstance().sendShippingInfo(it)
                }
        }
    }

    companion object {
        /**
         * Key under which the hosting activity passes the page URL.
         */
        const val URL = "com.torlanix.extra.url"
        /**
         * The activity writes this same literal string directly, so the two must stay equal.
         */
        private const val REINIT_COOKIE_WITH_ADTRACK_ID = "reinit.cookie.with.adtrack.id"
    }
}

package com.torlanix.module.shoppingcart.v2

import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.core.WebViewHelper
import app.deeplink.ApayLaterUrlOverrider
import app.deeplink.ExternalHostUrlOverrider
import app.deeplink.FamilyMartUrlOverrider
import app.deeplink.HsbcPayMeUrlHandler
import app.deeplink.ICashPayUrlOverrider
import app.deeplink.JkoPayUrlOverrider
import app.deeplink.LineUrlOverrider
import app.deeplink.LoginRedirectUrlHandler
import app.deeplink.OfficialPageUrlOverrider
import app.deeplink.OpenWalletUrlOverrider
import app.deeplink.PXPayPlusUrlHandler
import app.deeplink.PlusPayUrlHandler
import app.deeplink.PoyaPayUrlHandler
import app.deeplink.ShoppingCartUrlOverrider
import app.deeplink.TradesOrderListUrlOverrider
import cartactions.LoginProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import googlepay.GooglePayResult
import kotlinx.coroutines.flow.StateFlow
import webclient.ShoppingCartWebViewClient

/**
 * The cart's content, padded by [contentPaddingValues]: the web view that the activity makes
 * (initWebView, with [cartListLazy] as its client), showing the cart page its intent names.
 * [cartActionStateFlow] and [cartAction] (the page shown, a page to show) and
 * [paymentResultCallback] (Google Pay) are for the page's JS bridge, which is not built yet.
 */
@Composable
fun ShoppingCartContent(
    cartActionStateFlow: StateFlow<String?>,
    cartAction: (String) -> Unit,
    cartListLazy: Lazy<ShoppingCartWebViewClient>,
    paymentResultCallback: suspend (Task<PaymentData>) -> GooglePayResult,
    contentPaddingValues: PaddingValues,
) {
    val activity = LocalContext.current as ShoppingCartV2Activity
    AndroidView(
        factory = {
            activity.initWebView()
            registerCartUrlRules(activity)
            activity.handleArgs(activity.intent)
            activity.cartStore.webView ?: WebView(it)
        },
        modifier = Modifier.padding(contentPaddingValues),
    )
}

/**
 * Registers the link rules of app/deeplink and the JS bridge's analytics handlers
 * (app/tracking/events) on the cart's web view, in the order that ShoppingCartSetupLambda
 * registers them. That lambda also registers the page's login, address, view and coupon handlers
 * and the checkout, 2C2P, tab, style and shop interceptors, which are not built yet; until they
 * are, the cart registers its link rules and analytics handlers here.
 */
internal fun registerCartUrlRules(activity: ShoppingCartV2Activity) {
    val webViewController = activity.cartStore
    webViewController.jsiBridge.receivers.addAll(WebViewHelper.trackingReceivers(activity))
    webViewController.addUrlOverrider(LineUrlOverrider(activity))
    webViewController.addUrlOverrider(JkoPayUrlOverrider(activity))
    webViewController.addUrlOverrider(ICashPayUrlOverrider(activity))
    webViewController.addUrlOverrider(PlusPayUrlHandler(activity))
    webViewController.addUrlOverrider(PoyaPayUrlHandler(activity))
    webViewController.addUrlOverrider(PXPayPlusUrlHandler(activity))
    webViewController.addUrlOverrider(OpenWalletUrlOverrider(activity))
    webViewController.addUrlOverrider(FamilyMartUrlOverrider(activity))
    webViewController.addUrlOverrider(HsbcPayMeUrlHandler(activity))
    webViewController.addUrlOverrider(ExternalHostUrlOverrider(activity))
    webViewController.addUrlOverrider(ApayLaterUrlOverrider(activity))
    webViewController.addUrlOverrider(TradesOrderListUrlOverrider(activity))
    webViewController.addUrlOverrider(LoginRedirectUrlHandler(activity, LoginProvider(activity)))
    webViewController.addUrlOverrider(ShoppingCartUrlOverrider(activity))
    webViewController.addUrlOverrider(OfficialPageUrlOverrider(activity))
}

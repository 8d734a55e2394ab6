/*
 * Wires up the cart web view when invoked. It clears all cookies and initializes the web view,
 * then registers style filters, back-press interceptors, JS-bridge interceptors, event receivers,
 * URL overriders and listeners on the activity's cartStore. Last, it hands the launch intent to
 * the activity. A few helpers (cartUrlInterceptor, checkoutInterceptor, twoCTwoPProcessor and
 * navigationState) are built once and shared, so one object feeds several registration lists.
 * Within each list, entries are added in the order of the calls below, and handleArgs runs only
 * after every registration is done.
 */
package com.torlanix.module.shoppingcart.v2

import android.webkit.CookieManager
import android.webkit.WebView

import app.config.AppConfig
import debug.DeveloperOptions
import app.payment.twoctwop.TwoCTwoPProcessor
import app.payment.twoctwop.TwoCTwoPPayFinishRequestListener
import app.deeplink.ApayLaterUrlOverrider
import app.deeplink.ExternalHostUrlOverrider
import app.deeplink.FamilyMartUrlOverrider
import app.deeplink.ShoppingCartUrlOverrider
import app.deeplink.OfficialPageUrlOverrider
import app.deeplink.ICashPayUrlOverrider
import app.deeplink.JkoPayUrlOverrider
import app.deeplink.LineUrlOverrider
import app.deeplink.TradesOrderListUrlOverrider
import app.deeplink.OpenWalletUrlOverrider
import app.deeplink.HsbcPayMeUrlHandler
import app.deeplink.PlusPayUrlHandler
import app.deeplink.PoyaPayUrlHandler
import app.deeplink.PXPayPlusUrlHandler
import app.deeplink.LoginRedirectUrlHandler
import app.tracking.events.SessionEventHandler
import app.tracking.events.ProductPriceEventHandler
import app.tracking.events.OrderAmountEventHandler
import app.tracking.events.PurchaseEventHandler
import app.tracking.events.IdentifierEventHandler
import app.tracking.events.CheckoutEventHandler
import app.tracking.events.CartEventHandler
import app.tracking.events.CardEventHandler
import webevent.LoginEventHandler
import webevent.ViewEventHandler
import webevent.AddressEventHandler
import webevent.CouponEventHandler
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import webviewurl.UrlOverriderAdapter
import cartactions.CheckoutProvider
import cartactions.PaymentProvider
import cartactions.OrderProvider
import cartactions.CardProvider
import cartactions.LoginProvider
import cartactions.PaymentRedirector
import cartactions.CheckoutRedirector
import cartactions.UrlLoader
import cartactions.HistoryClearer
import cartactions.ShopProvider
import cartactions.ShopPageProvider
import cartactions.WebInterceptor
import cartactions.PaymentAnnotationInterceptor
import cartactions.CheckoutAnnotationInterceptor
import cartweb.StyleRunner
import cartweb.CookieFilter
import cartweb.StyleFilter
import tabnavigation.NavigationState
import tabnavigation.TabInterceptor
import tabnavigation.NavigationHandler
import carturl.CartUrlInterceptor
import checkout.CheckoutInterceptor
import backpress.BackPressedCallback
import webclient.UserAgentInterceptor
import webclient.ActivityInterceptor
import webnavigation.NavigationInterceptor
import webnavigation.ReloadInterceptor
import cartscope.CartScopeHandler
import cartpage.CartMarker
import paymentpage.PaymentAnnotated
import checkoutpage.CheckoutAnnotated
import wallet.WalletUrlOverrider
import shop.ShopUrlOverrider
import shop.ShopPageHandler

class ShoppingCartSetupLambda(private val activity: ShoppingCartV2Activity) : () -> Unit {
    override fun invoke() {
        // Cookie removal is asynchronous and its callback is empty, so removal may still be
        // pending while the later steps run.
        CookieManager.getInstance().removeAllCookies { }
        // Called before the webView null check and the user-agent read further down.
        activity.initWebView()
        val cookieHelper = activity.cookieHelper
        val styleConfig = activity.cartStore.styleConfig
        styleConfig.styleRunner = StyleRunner
        // CookieFilter takes its domain from the same cookieHelper whose URL ClearCookiesLambda
        // uses when expiring cookies.
        styleConfig.filters.add(CookieFilter(cookieHelper.cookieDomain()))
        styleConfig.filters.add(StyleFilter(activity, styleConfig))
        // One NavigationState instance is handed to both TabInterceptor and NavigationHandler, so
        // the bridge interceptor and the URL overrider share the same state object.
        val navigationState = NavigationState()
        // cartUrlInterceptor supplies both a bridge interceptor and a URL overrider, and these are
        // registered separately below.
        val cartUrlInterceptor = CartUrlInterceptor(
            activity,
            UrlLoader(activity.cartStore),
            HistoryClearer(activity.cartStore)
        )
        // checkoutInterceptor supplies four hooks: apayInterceptor for back presses, interceptor
        // for the bridge, urlOverrider, and listener.
        val checkoutInterceptor = CheckoutInterceptor(
            activity,
            CheckoutProvider(activity.cartStore),
            CheckoutRedirector(activity.cartStore),
            PaymentRedirector(activity.cartStore)
        )
        // twoCTwoPProcessor likewise supplies a jsiHandler for the bridge and a urlOverrider.
        val twoCTwoPProcessor = TwoCTwoPProcessor(activity, PaymentProvider(activity.cartStore))
        // A callback is added to the dispatcher on each invocation. It is built around the same
        // backPressedHandler whose interceptors list is extended next.
        activity.onBackPressedDispatcher.addCallback(BackPressedCallback(activity.backPressedHandler))
        val backPressedHandler = activity.backPressedHandler
        // The Apay interceptor is added before the WebInterceptor, so it sits earlier in the list.
        backPressedHandler.interceptors.add(checkoutInterceptor.apayInterceptor)
        backPressedHandler.interceptors.add(WebInterceptor(activity.cartStore))

        // cartStore is used under the name webViewController, and every remaining registration
        // goes to it.
        val webViewController = activity.cartStore
        // Web content debugging is on in debug mode or with developer options on. The setting is
        // process-wide and only applied once a webView exists.
        val webContentsDebuggable = AppConfig.AppSettings.isDebugMode() || DeveloperOptions.instance.isEnabled()
        if (webViewController.webView != null) {
            WebView.setWebContentsDebuggingEnabled(webContentsDebuggable)
        }
        webViewController.listener = activity.cartListListener
        // The user agent is read once, here. If there is no webView, UserAgentInterceptor receives
        // null.
        webViewController.addInterceptor(UserAgentInterceptor(webViewController.webView?.userAgent))
        webViewController.addInterceptor(ActivityInterceptor(activity))
        webViewController.addInterceptor(NavigationInterceptor(activity))
        webViewController.addInterceptor(ReloadInterceptor(activity))
        // The binding of each of these interceptors is read from the annotation on its page class
        val cartBinding = CartMarker::class.java.annotations.firstOrNull { it is JsiEventBinding } as? JsiEventBinding
        // If CartMarker carries no JsiEventBinding annotation, the binding is null and
        // TabInterceptor receives it as null.
        webViewController.addInterceptor(TabInterceptor(cartBinding, activity, navigationState))
        webViewController.addInterceptor(CartScopeHandler(activity, activity.cartScope))
        webViewController.addInterceptor(cartUrlInterceptor.interceptor)
        webViewController.addInterceptor(twoCTwoPProcessor.jsiHandler)
        webViewController.addInterceptor(checkoutInterceptor.interceptor)
        // These receivers go into jsiBridge.receivers, a list separate from the interceptors.
        // ViewEventHandler shares the styleConfig whose filters were set above.
        val receivers = listOf<JsiEventHandler<*>>(
            SessionEventHandler(),
            LoginEventHandler(activity),
            AddressEventHandler(activity),
            ViewEventHandler(activity, activity.cartStore.styleConfig),
            CouponEventHandler(activity),
            ProductPriceEventHandler(),
            OrderAmountEventHandler(),
            CardEventHandler(activity),
            PurchaseEventHandler(),
            IdentifierEventHandler(),
            CheckoutEventHandler(),
            CartEventHandler()
        )
        for (receiver in receivers) {
            webViewController.jsiBridge.receivers.add(receiver)
        }
        // As with the cart binding, a missing annotation yields null. These two interceptors are
        // added after the receivers, so they come last in the interceptor list.
        val paymentBinding = PaymentAnnotated::class.java.annotations.firstOrNull { it is JsiEventBinding } as? JsiEventBinding
        webViewController.addInterceptor(PaymentAnnotationInterceptor(paymentBinding, activity))
        val checkoutBinding = CheckoutAnnotated::class.java.annotations.firstOrNull { it is JsiEventBinding } as? JsiEventBinding
        webViewController.addInterceptor(CheckoutAnnotationInterceptor(checkoutBinding, activity))

        // Overriders are added in this order. Only WalletUrlOverrider and NavigationHandler go
        // through UrlOverriderAdapter.wrap, and the rest are passed directly.
        webViewController.addUrlOverrider(UrlOverriderAdapter.wrap(WalletUrlOverrider(activity.walletPresenter)))
        webViewController.addUrlOverrider(LineUrlOverrider(activity))
        webViewController.addUrlOverrider(JkoPayUrlOverrider(activity))
        webViewController.addUrlOverrider(ICashPayUrlOverrider(activity))
        webViewController.addUrlOverrider(PlusPayUrlHandler(activity))
        webViewController.addUrlOverrider(PoyaPayUrlHandler(activity))
        webViewController.addUrlOverrider(PXPayPlusUrlHandler(activity))
        webViewController.addUrlOverrider(OpenWalletUrlOverrider(activity))
        webViewController.addUrlOverrider(FamilyMartUrlOverrider(activity))
        webViewController.addUrlOverrider(UrlOverriderAdapter.wrap(NavigationHandler(activity, navigationState)))
        // The overriders from the shared helpers are placed after the payment-app ones and before
        // the HsbcPayMe, external-host and shop overriders.
        webViewController.addUrlOverrider(cartUrlInterceptor.urlOverrider)
        webViewController.addUrlOverrider(twoCTwoPProcessor.urlOverrider)
        webViewController.addUrlOverrider(checkoutInterceptor.urlOverrider)
        webViewController.addUrlOverrider(HsbcPayMeUrlHandler(activity))
        webViewController.addUrlOverrider(ExternalHostUrlOverrider(activity))
        webViewController.addUrlOverrider(ShopUrlOverrider(activity))
        webViewController.addUrlOverrider(ApayLaterUrlOverrider(activity))
        webViewController.addUrlOverrider(TradesOrderListUrlOverrider(activity))
        webViewController.addUrlOverrider(LoginRedirectUrlHandler(activity, LoginProvider(activity)))
        webViewController.addUrlOverrider(ShoppingCartUrlOverrider(activity))
        webViewController.addUrlOverrider(OfficialPageUrlOverrider(activity))

        // The listeners are checkout's listener, shop page handling, and the 2C2P pay-finish
        // listener, each built over providers that wrap cartStore.
        webViewController.addListener(checkoutInterceptor.listener)
        webViewController.addListener(
            ShopPageHandler(activity, ShopProvider(activity.cartStore), ShopPageProvider(activity.cartStore))
        )
        webViewController.addListener(
            TwoCTwoPPayFinishRequestListener(OrderProvider(activity.cartStore), CardProvider(activity.cartStore))
        )
        // Runs last, so every interceptor, receiver, overrider and listener is already registered
        // when the launch intent is handled.
        activity.handleArgs(activity.intent)
    }
}

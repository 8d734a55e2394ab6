package app.core

import android.app.Activity
import android.content.Context
import android.webkit.WebView

import app.config.AppConfig
import app.jsbridge.JsiBridge
import app.jsbridge.JsiEventHandler
import app.jsbridge2.JsExecutor
import app.location.LiveChatBridge
import app.tracking.events.CardEventHandler
import app.tracking.events.CartEventHandler
import app.tracking.events.CheckoutEventHandler
import app.tracking.events.IdentifierEventHandler
import app.tracking.events.OrderAmountEventHandler
import app.tracking.events.ProductPriceEventHandler
import app.tracking.events.PurchaseEventHandler
import app.tracking.events.SessionEventHandler
import buildinfo.BuildInfo
import builtins.CompanionObjectMapping
import descriptors.ClassDescriptor
import descriptorutil.classId
import resolve.DescriptorUtils
import oo.WebJsInterface
import sh.JsCallObserver
import util.CookieUtils
import java.lang.ref.WeakReference

object WebViewHelper {

    @JvmStatic
    fun CompanionObjectMapping.isSkippedClassDescriptor(classDescriptor: ClassDescriptor): Boolean {
        if (DescriptorUtils.isCompanionObject(classDescriptor)) {
            val classIds = CompanionObjectMapping.classIds
            val classId = classDescriptor.classId
            if (classIds.contains(classId?.outerClassId)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun configureWebView(webView: WebView?, isLogin: Boolean?) {
        // A null webView does nothing. isLogin must be non-null, or the call below throws.
        if (webView == null) return

        // This switch is process-wide, so it enables remote debugging for every WebView, not just
        // this one.
        if (AppConfig.instance.isWebDebuggable() || BuildInfo.instance.isInDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.settings.domStorageEnabled = true

        // Drops JavaScript bridges that some system WebViews register by default, so pages cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        // Forbid the webView saving username and password for website.
        webView.settings.savePassword = false

        // Cookie mode depends on the login state
        if (isLogin!!) {
            CookieUtils.applyCookies(webView.context, CookieUtils.CookieMode.None)
        } else {
            CookieUtils.applyCookies(webView.context, CookieUtils.CookieMode.Empty)
        }
    }

    /**
     * Sets up [webView] as one of the app's web pages ([configureWebView], with scripts on) and
     * installs the bridges its pages call: the JSI bridge as "android" (a page's messages go to the
     * bridge's receivers, and their results come back as onJsiResult scripts run in [webView]),
     * [WebJsInterface] as "WebJsInterface" and, on an activity, the live chat's [LiveChatBridge] as
     * "LiveChat". Returns the JSI bridge, for the screen to add its receivers to.
     */
    @JvmStatic
    fun installJsBridges(webView: WebView, isLogin: Boolean): JsiBridge {
        configureWebView(webView, isLogin)
        webView.settings.javaScriptEnabled = true
        val observer = JsCallObserver()
        val executor = JsExecutor(observer).apply { this.webView = WeakReference(webView) }
        val bridge = JsiBridge(executor, observer)
        webView.addJavascriptInterface(bridge, "android")
        webView.addJavascriptInterface(WebJsInterface(webView), "WebJsInterface")
        (webView.context as? Activity)?.let { webView.addJavascriptInterface(LiveChatBridge(it), "LiveChat") }
        return bridge
    }

    /** The analytics events of the shop's web pages, each handler sending its event to the tracker. */
    @JvmStatic
    fun trackingReceivers(context: Context): List<JsiEventHandler<*>> = listOf(
        SessionEventHandler(),
        ProductPriceEventHandler(),
        OrderAmountEventHandler(),
        CardEventHandler(context),
        PurchaseEventHandler(context),
        IdentifierEventHandler(context),
        CheckoutEventHandler(),
        CartEventHandler()
    )
}

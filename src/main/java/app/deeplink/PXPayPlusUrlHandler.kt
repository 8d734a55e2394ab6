/*
 * Intercepts WebView URLs that contain the PXPay+ host taken from the app's payment configuration.
 * On a match, it opens the trades-order page, hands the URL to an external ACTION_VIEW activity
 * and finishes the hosting Activity. When no PXPayPlus config exists, the filter never matches.
 * shouldOverrideUrl only forwards to the lambda-based delegate.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config.AppConfig
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import navigation.AppContextHolder
import payment.PaymentPlatform
import routing.RouteBuilder
import webview.WebResourceFilter
import webview.WebResourceFilters
import webview.WebViewScope

/**
 * pxpay+ 特殊處理：
 * - 若 URL 含有設定的 host：導向訂單頁、以 ACTION_VIEW 開啟該 URL，並關閉目前的 Activity
 */
class PXPayPlusUrlHandler(context: Context) : WebResourceFilter {
    private val delegate = WebResourceFilters.fromLambda { request ->
        val url = request?.url?.toString().orEmpty()
        // This is a case-insensitive substring test on the whole URL, and a null payment config
        // counts as no match.
        val hasHost = AppConfig.AppSettings.getPaymentConfig(PaymentPlatform.PXPayPlus)?.let {
            url.contains(it.host, ignoreCase = true)
        } ?: false

        if (hasHost) {
            val args = WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                MyTradesOrderArgsFactory.create()
            )
            // The order page is started before the external URL, and both use the constructor's
            // context.
            RouteBuilder.routeTo(AppContextHolder.appContext, args).execute(context, null)
            AppContextHolder.openUrl(url, flags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
                .execute(context, null)
            (context as? Activity)?.finish()
            // finish runs only when that context is an Activity; any other context stays open.
            true
        } else {
            false
        }
    }

    override fun shouldOverrideUrl(
        scope: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(scope, request)
}

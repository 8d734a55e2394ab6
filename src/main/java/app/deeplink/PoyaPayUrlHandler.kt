/*
 * Intercepts WebView URLs that contain the PoyaPay host taken from the app's payment
 * configuration. On a match, it opens the trades-order page, hands the URL to an external
 * ACTION_VIEW activity and finishes the hosting Activity. When no PoyaPay config exists, the
 * filter never matches. shouldOverrideUrl only forwards to the lambda-based delegate.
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
 * PoyaPay 特殊處理：
 * - 若 URL 含有設定的 host：導向訂單頁、以 ACTION_VIEW 開啟該 URL，並關閉目前的 Activity
 */
class PoyaPayUrlHandler(context: Context) : WebResourceFilter {
    private val delegate = WebResourceFilters.fromLambda { request ->
        val url = request?.url?.toString().orEmpty()
        // This is a case-insensitive substring test anywhere in the URL, and a null config yields
        // false.
        val hasHost = AppConfig.AppSettings.getPaymentConfig(PaymentPlatform.PoyaPay)?.let {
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
            // Returning true reports the request as handled after the navigations have been
            // issued.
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

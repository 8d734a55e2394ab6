/*
 * Intercepts WebView URLs whose host is the PlusPay payment host, in either its production or its
 * -uat form. On a match, it opens the trades-order page, hands the URL to an external ACTION_VIEW
 * activity and finishes the hosting Activity. Unlike the config-driven handlers, the host check
 * here is an exact regex on the parsed host.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import java.util.regex.Pattern
import navigation.AppContextHolder
import routing.RouteBuilder
import webview.WebResourceFilter
import webview.WebResourceFilters
import webview.WebViewScope

/**
 * PlusPay 特殊處理：
 * - 若 host 符合 payment(-uat).pluspay.com.tw：導向訂單頁、以 ACTION_VIEW 開啟該 URL，並關閉目前的 Activity
 */
class PlusPayUrlHandler(context: Context) : WebResourceFilter {
    private val delegate = WebResourceFilters.fromLambda { request ->
        val url = request?.url?.toString().orEmpty()
        val isPlusPayUrl = try {
            val uri = Uri.parse(url)
            // The empty alternative in the group admits payment.pluspay.com.tw, and the other
            // admits payment-uat.pluspay.com.tw. matches() needs the whole host to match, so
            // x.payment.pluspay.com.tw fails. A null host becomes empty and fails too.
            Pattern.compile("payment(-uat|)\\.pluspay\\.com\\.tw")
                .matcher(uri.host.orEmpty())
                .matches()
        } catch (e: Exception) {
            // Any exception from parsing or matching is treated as a non-PlusPay URL.
            false
        }

        if (isPlusPayUrl) {
            val args = WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                MyTradesOrderArgsFactory.create()
            )
            // The order route runs first, then the external URL with FLAG_ACTIVITY_NEW_TASK, and
            // finally the Activity is finished if the context is one.
            RouteBuilder.routeTo(AppContextHolder.appContext, args).execute(context, null)
            AppContextHolder.openUrl(url, flags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
                .execute(context, null)
            (context as? Activity)?.finish()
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

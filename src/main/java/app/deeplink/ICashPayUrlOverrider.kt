/*
 * Sends ICashPay payment URLs out of the WebView. A URL matches when AppSettings has an ICashPay
 * entry and its urlPrefix occurs anywhere in the URL, ignoring case, so the prefix is not required
 * at the start. A match opens the MyTradesOrder web route and hands the URL to an external viewer
 * in a new task. It then finishes the hosting Activity if the context is one and returns true.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config.AppSettings
import app.navigation.AppContextHolder
import app.payment.PaymentType
import app.router.RouteBuilder
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import webview.WebResourceFilter
import webview.WebResourceFilters.fromLambda
import webview.WebViewScope

class ICashPayUrlOverrider(context: Context) : WebResourceFilter {

    private val delegate = fromLambda { _, request ->
        val urlString = request?.url?.toString().orEmpty()
        val iCashPayPayment = AppSettings.findPayment(PaymentType.ICashPay)
        // With no ICashPay entry configured the let is skipped and the elvis yields false, so
        // nothing is intercepted.
        val isTarget = iCashPayPayment?.let { payment ->
            urlString.contains(payment.urlPrefix, true)
        } ?: false

        if (isTarget) {
            val appContextHolder = AppContextHolder

            RouteBuilder.build(
                appContextHolder,
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgsFactory.create(null, 1)
                )
            ).start(context, null)

            val logIntent = appContextHolder.viewUrl(
                urlString,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            )
            logIntent.start(context, null)

            if (context is Activity) {
                context.finish()
            }
        }
        isTarget
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)
}

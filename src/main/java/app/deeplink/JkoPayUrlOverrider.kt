/*
 * Sends JKOPay payment URLs out of the WebView. When AppSettings holds a JKOPay entry whose
 * urlPrefix appears anywhere in the URL, case ignored, the MyTradesOrder web route starts and the
 * URL opens externally with ACTION_VIEW in a new task. An Activity context is then finished.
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

class JkoPayUrlOverrider(context: Context) : WebResourceFilter {

    private val delegate = fromLambda { _, request ->
        val urlString = request?.url?.toString().orEmpty()

        val jkoPayPayment = AppSettings.findPayment(PaymentType.JKOPay)
        // findPayment is queried on each request rather than once, so the filter follows whatever
        // AppSettings returns at that moment; a null entry gives false.
        val isTarget = jkoPayPayment?.let { payment ->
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

            // After the finish the lambda returns true, so the WebView does not load the payment
            // URL itself.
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

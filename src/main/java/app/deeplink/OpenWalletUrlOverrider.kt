/*
 * Routes OpenWallet payment URLs out of the WebView. It checks whether AppSettings has an
 * OpenWallet entry whose urlPrefix appears anywhere in the URL, ignoring case. On a match it
 * starts the MyTradesOrder web route and opens the URL with an external ACTION_VIEW intent in a
 * new task. It then finishes an Activity context and returns true so the WebView skips the page.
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

class OpenWalletUrlOverrider(
    context: Context
) : WebResourceFilter {

    private val delegate: WebResourceFilter = fromLambda { _, request ->
        val url = request?.url?.toString().orEmpty()
        val openWalletPayment = AppSettings.findPayment(PaymentType.OpenWallet)

        // The flag is true only when the OpenWallet entry exists and contains-matches; a null
        // entry compares unequal to true and gives false.
        val isMath = openWalletPayment?.let { payment ->
            url.contains(payment.urlPrefix, true)
        } == true

        if (isMath) {
            val appContextHolder = AppContextHolder

            RouteBuilder.build(
                appContextHolder,
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgsFactory.create(null, 1)
                )
            ).start(context, null)

            val logIntent = appContextHolder.viewUrl(
                url,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            )
            logIntent.start(context, null)

            if (context is Activity) {
                context.finish()
            }
        }

        isMath
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)
}

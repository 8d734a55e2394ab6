/*
 * Opens Line payment URLs outside the WebView with an external ACTION_VIEW intent in a new task
 * and reports them as overridden. Unlike the other payment filters it starts no trades-order route
 * and finishes no Activity, so the WebView screen stays in place.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config.AppSettings
import app.navigation.AppContextHolder
import app.payment.PaymentType
import webview.WebResourceFilter
import webview.WebResourceFilters.fromLambda
import webview.WebViewScope

/**
 * Line 支付離開 webview
 */
class LineUrlOverrider(
    context: Context
) : WebResourceFilter {
    private val delegate = fromLambda { _, request: WebResourceRequest? ->
        val urlString = request?.url?.toString().orEmpty()
        val linePayment = AppSettings.findPayment(PaymentType.Line)

        // Here the configured urlPrefix must match at the start of the URL, ignoring case; the "==
        // true" turns a missing Line entry into false.
        val isTarget = linePayment?.let { payment ->
            urlString.startsWith(payment.urlPrefix, true)
        } == true

        if (isTarget) {
            val appContextHolder = AppContextHolder
            val logIntent = appContextHolder.viewUrl(
                urlString,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            )
            logIntent.start(context, null)
        }

        isTarget
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)
}

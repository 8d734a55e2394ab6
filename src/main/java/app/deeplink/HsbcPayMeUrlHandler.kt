/*
 * Intercepts WebView requests whose full URL mentions the HSBC PayMe QR host and hands that URL to
 * an external ACTION_VIEW activity. All matching lives in a lambda wrapped by
 * WebResourceFilters.fromLambda, and shouldOverrideUrl only forwards to that wrapped filter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.ui.helpers.GooglePlayServicesHelper
import webview.WebResourceFilter
import webview.WebResourceFilters
import webview.WebViewScope

/**
 * HSBC PayMe 特殊處理：
 * - 若 URL 含有 qr.payme.hsbc.com.hk，以 ACTION_VIEW 開啟該 URL 並攔截
 */
class HsbcPayMeUrlHandler(context: Context) : WebResourceFilter {
    private val delegate = WebResourceFilters.fromLambda { request ->
        val url = request?.url?.toString().orEmpty()
        // This is a case-insensitive substring test on the whole URL, so the host text inside a
        // path or query string also matches.
        if (url.contains("qr.payme.hsbc.com.hk", ignoreCase = true)) {
            // If parsing throws, the exception is logged and no activity starts, but the request
            // is still reported as handled below.
            runCatching { Uri.parse(url) }
                .onFailure { GooglePlayServicesHelper.reporter.logException(it) }
                .getOrNull()
                ?.let { context.startActivity(Intent(Intent.ACTION_VIEW, it)) }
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

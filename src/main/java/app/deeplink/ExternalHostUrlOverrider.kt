/*
 * Hands URLs that mention any of three fixed hosts to whatever external app handles ACTION_VIEW,
 * and reports them as overridden so the WebView stops loading them. The hosts are matched as
 * case-insensitive substrings anywhere in the URL, not as the parsed host. The return value
 * depends only on that substring test.
 */
package app.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.ui.helpers.Logger
import webview.WebResourceFilter
import webview.WebResourceFilters.fromLambda
import webview.WebViewScope

class ExternalHostUrlOverrider(
    context: Context
) : WebResourceFilter {

    private val delegate = fromLambda { _, resourceRequest ->
        val urlString = resourceRequest?.url?.toString().orEmpty()

        val isTarget = urlString.contains("payment-dev.example", true) ||
                urlString.contains("mbaapp.ftcwifi.com", true) ||
                urlString.contains("ewa.bochk.com", true)

        if (isTarget) {
            val uri = try {
                Uri.parse(urlString)
            } catch (e: Throwable) {
                // A parse failure is logged and skips the launch, but the URL is still reported as
                // handled, as it is when no app can open it.
                Logger.instance().logException(e)
                null
            }
            if (uri != null) {
                val logIntent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(logIntent)
                } catch (e: ActivityNotFoundException) {
                    // no app can handle the link; ignore it
                }
            }
        }
        isTarget
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)

}

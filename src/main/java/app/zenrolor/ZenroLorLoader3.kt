/*
 * Fetches a store's introduction HTML in a coroutine, falling back to the plain introduction text
 * or an empty string, and renders it in the WebView. Cancellation is rethrown through its own
 * catch clause. Every other throwable is optionally reported, and then the fragment shows its load
 * error.
 */
package app.zenrolor

import android.view.View
import android.webkit.WebView
import app.core.WebViewHelper
import error.ErrorReporter
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZenroLorLoader3(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: O2OStoreDetailFragment,
    private val webView: WebView,
) {
    fun load() {
        scope.launch {
            try {
                // Null location data, a missing HTML URL or a null fetch result leaves intro null,
                // so the plain text is used instead.
                var intro = fragment.locationData?.introductionMulHtmlUrl?.let { url -> AwsS3ApiClient.fetchText(url) }
                // Fall back to the plain introduction text when no HTML could be fetched
                if (intro == null) {
                    intro = fragment.locationData?.introduction ?: ""
                }

                webView.visibility = View.VISIBLE
                webView.settings.builtInZoomControls = true
                webView.settings.setSupportZoom(false)
                webView.settings.javaScriptEnabled = false
                webView.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null)
                WebViewHelper.configureWebView(webView, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (logErrors) ErrorReporter.report(e)
                fragment.showLoadError()
            }
        }
    }
}

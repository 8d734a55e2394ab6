/*
 * Watches WebView requests for the app's payment-return link. When its url query parameter points
 * at the configured domain's twoctwop path, it loads that URL and then clears history on a
 * main-dispatcher scope. Requests that fail either check, or that throw while being checked, are
 * ignored without any action.
 */
package app.payment.twoctwop

import android.net.Uri
import android.webkit.WebResourceRequest
import app.config.AppConfig
import app.login.checksum.createScope
import app.request.RequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoCTwoPPayFinishRequestListener(
    private val loadUrl: (String) -> Unit,
    private val clearHistory: () -> Unit
) : RequestListener {

    private val scope = createScope(Dispatchers.Main)

    override fun onRequest(request: WebResourceRequest?) {
        val urlStr = request?.url?.toString() ?: ""
        val isReturn = try {
            val uri = Uri.parse(urlStr)
            // The scheme and host tests use plain contains, and the host test is case-sensitive.
            // An empty URL parses with a null scheme and counts as no match, as does any
            // exception.
            uri.scheme?.contains(AppConfig.AppSettings.appScheme()) == true && uri.host?.contains(
                "PayChannelReturn"
            ) == true
        } catch (e: Exception) {
            false
        }
        if (isReturn) {
            // runCatching swallows failures, such as getQueryParameter throwing on an opaque URI.
            // Because runCatching is inline, the return inside it returns from onRequest.
            kotlin.runCatching {
                val targetUrl = request?.url?.getQueryParameter("url").orEmpty()
                fun isTargetUrl(url: String?): Boolean {
                    return try {
                        val uri = Uri.parse(url)
                        val expectedHosts = AppConfig.AppSettings.getDomain()
                        // Unlike the outer check, the host must equal the configured domain
                        // exactly, apart from case. The path only needs to contain the twoctwop
                        // segment anywhere.
                        val hostOk = uri.host?.equals(expectedHosts, ignoreCase = true) == true
                        val pathOk = uri.path?.contains(
                            "paychannel/default/twoctwop", ignoreCase = true
                        ) == true
                        hostOk && pathOk
                    } catch (e: Throwable) {
                        false
                    }
                }
                if (isTargetUrl(targetUrl)) {
                    // The launched block runs loadUrl before clearHistory, and both run on the
                    // scope created with Dispatchers.Main.
                    scope.launch {
                        loadUrl(targetUrl)
                        clearHistory()
                    }
                }
                return
            }.onFailure {
                // 忽略异常
            }
        }
    }
}

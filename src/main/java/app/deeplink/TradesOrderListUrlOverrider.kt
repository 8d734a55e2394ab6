/*
 * Replaces the WebView's trades-order list page with the native MyTradesOrder route. The request
 * URL is parsed with java.net.URL, and only its path is tested against the case-insensitive
 * pattern. A match starts the route, finishes an Activity context and returns true.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import app.navigation.AppContextHolder
import app.router.RouteBuilder
import app.ui.helpers.StringChecks
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import webview.WebResourceFilter
import webview.WebViewScope
import java.net.URL

class TradesOrderListUrlOverrider(private val context: Context) : WebResourceFilter {

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean {

        // For example /app/TradesOrder/TradesOrderList and .../tradesorderlist/5 match, while
        // .../tradesorderlistx does not, because the tail must be empty or start with a slash.
        val urlPattern = ".*/tradesorder/tradesorderlist(/.*|)"

        // A URL that java.net.URL rejects becomes null; the null path check below then yields
        // false whatever isValidUrl says.
        val url = kotlin.runCatching {
            URL(request?.url?.toString().orEmpty())
        }.getOrNull()

        val pattern = Regex(urlPattern, RegexOption.IGNORE_CASE)

        if (StringChecks.isValidUrl(url.toString())) {
            val isMatch = url?.path?.let { pattern.matches(it) } == true
            if (isMatch) {
                val appContextHolder = AppContextHolder
                RouteBuilder.build(
                    appContextHolder,
                    WebActivityArgs(
                        "com.torlanix.base.router.args.MyTradesOrder",
                        MyTradesOrderArgsFactory.create(null, 1)
                    )
                ).start(context, null)
                if (context is Activity) {
                    context.finish()
                }
                return true
            }
        }
        return false
    }
}

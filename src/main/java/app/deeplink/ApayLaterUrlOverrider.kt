/*
 * Intercepts WebView navigations whose host contains "apaylater" and whose path begins with
 * "/entry", both compared ignoring case. On a match it starts the MyTradesOrder web route, records
 * the URL with UrlTracker and finishes the hosting Activity when the context is one. It then
 * returns true so the WebView does not load the page; any other URL returns false and loads
 * normally.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import app.navigation.AppContextHolder
import app.router.RouteBuilder
import app.tracking.UrlTracker
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import webview.WebResourceFilter
import webview.WebResourceFilters.fromLambda
import webview.WebViewScope

class ApayLaterUrlOverrider(context: Context) : WebResourceFilter {

    private val delegate = fromLambda { _, request ->
        val urlString = request?.url?.toString().orEmpty()
        // Any exception while reading host or path is caught and counted as no match, so a
        // malformed URL falls through to normal loading.
        val isOverride = try {
            val host = Uri.parse(urlString).host.orEmpty()
            val path = Uri.parse(urlString).path.orEmpty()

            host.contains("apaylater", true) && path.startsWith("/entry", true)
        } catch (exception: Exception) {
            false
        }

        if (isOverride) {
            val appContextHolder = AppContextHolder
            RouteBuilder.build(
                appContextHolder,
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgsFactory.create(null, 1)
                )
            ).start(context, null)

            UrlTracker.track(urlString)

            if (context is Activity) {
                context.finish()
            }
        }
        isOverride
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)
}

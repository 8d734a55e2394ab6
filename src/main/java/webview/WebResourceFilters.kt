@file:JvmName("WebResourceFilters")

package webview

import android.webkit.WebResourceRequest

/**
 * Wraps a lambda as a filter, passing scope and request through unchanged.
 */
fun fromLambda(lambda: (WebViewScope, WebResourceRequest?) -> Boolean): WebResourceFilter {
    return object : WebResourceFilter {
        override fun shouldOverrideUrl(scope: WebViewScope, request: WebResourceRequest?): Boolean {
            return lambda(scope, request)
        }
    }
}

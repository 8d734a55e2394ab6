package webview

import android.webkit.WebResourceRequest

/** Builds [WebResourceFilter]s from lambdas. */
object WebResourceFilters {
    /**
     * Wraps a lambda as a filter, passing scope and request through unchanged.
     */
    @JvmStatic
    fun fromLambda(lambda: (WebViewScope, WebResourceRequest?) -> Boolean): WebResourceFilter {
        return object : WebResourceFilter {
            override fun shouldOverrideUrl(scope: WebViewScope, request: WebResourceRequest?): Boolean {
                return lambda(scope, request)
            }
        }
    }

    /** Wraps a lambda that looks at the request only. */
    @JvmStatic
    fun fromLambda(lambda: (WebResourceRequest?) -> Boolean): WebResourceFilter =
        fromLambda { _, request -> lambda(request) }
}

/*
 * Single-method contract that returns a Boolean for a scope and a possibly null request.
 */
package webview

import android.webkit.WebResourceRequest

fun interface WebResourceFilter {
    fun shouldOverrideUrl(
        scope: WebViewScope,
        request: WebResourceRequest?,
    ): Boolean
}

package webviewurl

import webview.WebResourceFilter

/** Makes a link rule on the URL alone into a [WebResourceFilter]. */
object UrlOverriderAdapter {
    fun wrap(overrider: (String) -> Boolean): WebResourceFilter =
        WebResourceFilter { _, request -> overrider(request?.url?.toString().orEmpty()) }
}

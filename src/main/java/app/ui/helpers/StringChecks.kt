package app.ui.helpers

import app.url.UrlUtils

/** Checks on strings the web view's link rules use. */
object StringChecks {
    /** Whether [url] is an http(s) link. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = UrlUtils.isUrl(url)
}

/** This path as the link rules compare it: in lower case. */
fun String.normalize(): String = lowercase(java.util.Locale.ROOT)

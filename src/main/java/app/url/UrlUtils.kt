package app.url

import android.net.Uri

/** Small URL checks. */
object UrlUtils {
    /** Whether [uri] carries campaign parameters (utm_*) worth reporting to analytics. */
    @JvmStatic
    fun isTrackable(uri: Uri): Boolean =
        uri.isHierarchical && uri.queryParameterNames.any { it.startsWith("utm_") }

    /** Whether [value] is a web link (http or https). */
    @JvmStatic
    fun isUrl(value: String?): Boolean =
        value != null && Regex("https?://\\S+", RegexOption.IGNORE_CASE).matches(value)

    /** Whether [a] and [b] are the same text, in any letter case. */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)

    /**
     * Whether [url] leads outside the shop's site (see AppConfig.AppSettings.getDomain); with
     * [exact] false a subdomain of the shop's host counts as the shop's. Unknown until the shop's
     * URL is stored.
     */
    @JvmStatic
    fun isExternal(url: String, exact: Boolean): Boolean {
        val domain = app.config.AppConfig.AppSettings.getDomain()
        val host = Uri.parse(url).host ?: return false
        if (domain.isEmpty()) return false
        return !(host.equals(domain, ignoreCase = true) || (!exact && host.endsWith(".$domain", ignoreCase = true)))
    }

    /** Whether [url]'s path is [path] (or [path]'s own path), in any letter case. */
    @JvmStatic
    fun matchesPath(url: String?, path: String): Boolean {
        val expected = Uri.parse(path).path?.trimEnd('/').orEmpty()
        return expected.isNotEmpty() && Uri.parse(url ?: return false).path?.trimEnd('/').equals(expected, ignoreCase = true)
    }
}

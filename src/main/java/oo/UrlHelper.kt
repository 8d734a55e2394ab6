/*
 * Rewrites and classifies URLs against the app's configured domains: it adds query parameters,
 * tests the scheme, and decides whether a URL is own-host, login or external.
 */
package oo

import android.net.Uri
import d5.LoginDetection
import app.config.AppConfig.AppSettings
import java.net.URL
import java.util.regex.Pattern

object UrlHelper {
    @JvmStatic
    fun appendParamToUrl(url: String, key: String, value: String): String {
        // The parameter goes into the text after the "?404;" marker, so "a?404;b" becomes "a?404;"
        // plus "b" with the key appended; with no marker or an empty tail, the whole URL is used.
        val parts = url.split("?404;")
        val last = parts.last()
        return if (parts.size > 1 && last.isNotEmpty()) {
            parts[0] + "?404;" + appendQueryIfMissing(last, key, value)
        } else {
            appendQueryIfMissing(url, key, value)
        }
    }

    fun appendQueryIfMissing(url: String, key: String, value: String): String {
        val uri = Uri.parse(url)
        // An existing key is kept whatever its value, so repeated calls never add it twice.
        return if (uri.queryParameterNames.contains(key)) {
            url
        } else {
            uri.buildUpon()
                .appendQueryParameter(key, value)
                .build()
                .toString()
        }
    }

    @JvmStatic
    fun isHttpsScheme(url: String): Boolean = Uri.parse(url).scheme.equals("https", true)

    @JvmStatic
    fun isFixedHost(url: String): Boolean {
        val lowered = url.lowercase()
        val settings = AppSettings
        val domain = settings.getDomain().lowercase()
        val altDomain = settings.getAltDomain().lowercase()
        // Both host and domains are lowercased, and the suffix check lets a host such as m.domain
        // match domain.
        val host = Uri.parse(lowered).host.orEmpty()
        return matchesDomain(host, domain) || matchesDomain(host, altDomain)
    }

    private fun matchesDomain(host: String, domain: String): Boolean =
        host == domain || host.endsWith(".$domain")

    @JvmStatic
    fun isLoginUrl(urlString: String): Boolean {
        if (!LoginDetection.isEnabled()) return false
        return try {
            val parsed = URL(urlString)
            // (?i) lets "login" match in any case anywhere in the full URL, including the query.
            val loginPattern = Pattern.compile(".*(?i)login.*")
            val host = parsed.host
            loginPattern.matcher(urlString).matches() && host != null && (
                matchesDomain(host, AppSettings.getDomain()) || matchesDomain(host, AppSettings.getAltDomain())
                )
        } catch (_: Exception) {
            // Malformed input makes URL() throw, and the URL is then treated as not a login URL.
            false
        }
    }

    @JvmStatic
    fun isExternalUrl(url: String): Boolean {
        val settings = AppSettings
        if (!settings.getFeatureSwitch().isEnabled || isHttpsScheme(url)) return false

        val uri = Uri.parse(url)
        val host = uri.host
        // A URL without a host, such as a scheme-less string, is compared by prefix; one with a
        // host is compared by exact host, so subdomains count as external here.
        val isExternalHost = if (host == null) {
            !url.startsWith(settings.getAltDomain(), ignoreCase = true) &&
                !url.startsWith(settings.getDomain(), ignoreCase = true) &&
                !url.startsWith(settings.getThirdDomain(), ignoreCase = true)
        } else {
            !settings.getAltDomain().equals(host, ignoreCase = true) &&
                !settings.getDomain().equals(host, ignoreCase = true) &&
                !settings.getThirdDomain().equals(host, ignoreCase = true)
        }

        return isExternalHost || uri.scheme == null
    }
}

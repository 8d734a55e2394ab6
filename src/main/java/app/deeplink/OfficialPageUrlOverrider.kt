/*
 * Opens the official page through AppResources when a request URL passes StringChecks.isValidUrl
 * and contains "/v2/official" anywhere, compared without case. Such URLs return true and are not
 * loaded; all others return false.
 */
package app.deeplink

import android.content.Context
import android.webkit.WebResourceRequest
import app.resources.AppResources
import app.ui.helpers.StringChecks
import webview.WebResourceFilter
import webview.WebViewScope

class OfficialPageUrlOverrider(private val context: Context) : WebResourceFilter {

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean {

        val urlPattern = ".*(/v2/official).*"

        val url = request?.url?.toString().orEmpty()
        val pattern = Regex(urlPattern, RegexOption.IGNORE_CASE)

        if (StringChecks.isValidUrl(url)) {
            if (pattern.matches(url)) {
                AppResources.openOfficialPage(context)
                return true
            }
        }
        return false
    }

}

package app.welcome

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.core.AnalyticsTracker
import app.url.UrlUtils

class DeepLinkHandler(
    host: FragmentActivity,
    private val redirectUrl: String?,
    private val dynamicLinkUrl: String?,
    private val appsLinkUrl: String?
) {
    var activity = host
        private set

    enum class LinkType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other
    }

    fun handleUri(stringUri: String) {
        // Uri.parse does not validate, so malformed strings still reach the trackability check.
        val uri = Uri.parse(stringUri)
        // Only trackable URIs are reported.
        if (UrlUtils.isTrackable(uri)) {
            AnalyticsTracker.getInstance().trackUri(uri)
        }
    }
}

package app.welcome

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.url.UrlUtils

class DeepLinkHandler(
    host: FragmentActivity,
    val redirectUrl: String?,
    val dynamicLinkUrl: String?,
    val appsLinkUrl: String?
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

    fun handleUri(stringUri: String?) {
        // Uri.parse does not validate, so malformed strings still reach the trackability check.
        // A message without an address (null) is not tracked.
        val uri = Uri.parse(stringUri ?: return)
        // Only trackable URIs are reported.
        if (UrlUtils.isTrackable(uri)) {
            AnalyticsTracker.getInstance().trackUri(uri)
        }
    }
}

package app.tracking

import analytics.AnalyticsTracker

/** Tracks the links the app hands on instead of loading, as analytics events. */
object UrlTracker {
    @JvmStatic
    fun track(url: String) {
        AnalyticsTracker.getInstance().sendEvent("WebView", "OverrideUrl", url)
    }
}

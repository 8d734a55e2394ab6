package welcome

import analytics.AnalyticsTracker

/**
 * Reports a page's product impressions to analytics: a page's tracker hands it the screen name
 * and the products the list has shown.
 */
class WelcomePageViewModel {
    fun onProductsShown(screenName: String, salePageIds: Collection<Int>) {
        if (salePageIds.isEmpty()) return
        AnalyticsTracker.getInstance().sendEvent(screenName, "impression", salePageIds.joinToString(","))
    }
}

/*
 * Reports a click on a recommended product to several analytics sinks reached through the
 * AnalyticsTracker singleton. trackProduct first sends the same click event to the primary and
 * secondary trackers. It then sends a product-select event, with price and first image, to
 * shopDataHelper. Last, it hands the tracking info to memberInfoEditor. Each sink is reached with
 * a ?. call, so a null sink is skipped and the others still run.
 */
package app.recommend

import app.recommend2.RecommendProductTrackingInfo
import analytics.AnalyticsTracker
import iteminfo.ItemInfo

class ProductTracker {
    fun trackProduct(contentType: String, productInfo: ItemInfo, trackingInfo: RecommendProductTrackingInfo) {
        val primaryEventTracker = AnalyticsTracker.getInstance()
        val primaryId = productInfo.salePageId.toString()
        val primaryName = productInfo.title
        val primaryVar1 = trackingInfo.viewFrom
        val primaryVar2 = trackingInfo.contentSource
        primaryEventTracker.primaryTracker?.logRecommendClick(
            contentType,
            primaryId,
            primaryName,
            primaryVar1,
            null,
            null,
            primaryVar2
        )
        primaryEventTracker.secondaryTracker?.sendRecommendClick(
            contentType,
            primaryId,
            primaryName,
            primaryVar1,
            null,
            null,
            primaryVar2
        )

        // A recommendationId that isn't an integer, e.g. "abc" or "", becomes 0 instead of
        // throwing.
        val insiderTrackId = trackingInfo.recommendationId.toIntOrNull() ?: 0
        // First image page, or null when the list is empty.
        val insiderTrackImgUrl = productInfo.imageInfo.imagePages.takeIf { it.isNotEmpty() }?.let {
            it[0]
        }

        val detailTracker = AnalyticsTracker.getInstance()
        val detailId = productInfo.salePageId.toString()
        val detailName = productInfo.title
        // The price as a double, e.g. 12.5.
        val detailPrice = productInfo.price.toDouble()
        detailTracker.shopDataHelper?.logProductSelect(
            insiderTrackId,
            detailId,
            detailName,
            null,
            insiderTrackImgUrl,
            detailPrice,
            detailTracker.autoLoginState()
        )

        detailTracker.memberInfoEditor?.trackRecommendProduct(trackingInfo, detailId)
    }
}

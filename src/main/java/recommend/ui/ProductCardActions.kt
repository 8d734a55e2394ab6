package recommend.ui

import android.content.Context
import app.recommend.ProductTracker
import app.recommend2.RecommendProductTrackingInfo
import iteminfo.ItemInfo

/** What the recommendation grid's cards do when tapped: report the product click. */
internal object ProductCardActions {

    /** Tracks a tap on [info] under the grid's event name, resolved in [context]. */
    fun onProductClick(
        tracker: ProductTracker,
        context: Context,
        trackingInfo: RecommendProductTrackingInfo,
        info: ItemInfo,
    ) {
        addGridTitle(tracker, context, trackingInfo, info)
    }
}

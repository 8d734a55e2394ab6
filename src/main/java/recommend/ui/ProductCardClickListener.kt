/*
 * Handles a card click by first reporting the carousel tracking event, then opening the item's
 * sale page route built from salePageId; tracking always precedes navigation.
 */
package recommend.ui

import android.content.Context
import app.core.AppContextHolder
import app.recommend.ProductTracker
import itemclick.ItemClickListener
import app.recommend2.RecommendProductTrackingInfo
import iteminfo.ItemInfo
import v3.createSalePageRoute

class ProductCardClickListener(
    private val context: Context,
    private val tracker: ProductTracker,
    private val viewContext: Context,
    private val trackingInfo: RecommendProductTrackingInfo,
) : ItemClickListener {
    override fun onItemClick(info: ItemInfo, position: Int) {
        // Tracking uses viewContext, the composition's context, while navigation below uses the
        // factory context.
        dispatchProductCarouselEvent(
            tracker = tracker,
            context = viewContext,
            trackingInfo = trackingInfo,
            item = info,
        )

        AppContextHolder.createSalePageRoute(info.salePageId).navigate(context, null)
    }
}

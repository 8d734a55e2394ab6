/*
 * Handles a tap on a grid item by first reporting it through ProductCardActions.onProductClick and
 * then navigating to that item's sale page.
 */
package recommend.ui

import android.content.Context
import app.recommend.ProductTracker
import app.recommend2.RecommendProductTrackingInfo
import app.core.AppContextHolder
import itemclick.ItemClickListener
import iteminfo.ItemInfo
import route.SalePageRouteBuilder

internal class ProductCardItemClickListener(
    private val context: Context,
    private val actions: ProductTracker,
    private val appContext: Context,
    private val tracker: RecommendProductTrackingInfo
) : ItemClickListener {
    override fun onItemClick(itemInfo: ItemInfo, widgetIndex: Int) {
        ProductCardActions.onProductClick(
            tracker = actions,
            context = appContext,
            trackingInfo = tracker,
            info = itemInfo
        )
        // The route is built with the global AppContextHolder context but navigated from the
        // constructor's context, and tracking runs before navigation starts.
        SalePageRouteBuilder
            .build(
                context = AppContextHolder.context,
                salePageId = itemInfo.salePageId
            )
            .navigate(context = context, options = null)
    }
}

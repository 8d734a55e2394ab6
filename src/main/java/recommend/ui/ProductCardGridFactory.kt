/*
 * Builds a product card grid view for a given context and wires its item, cart and favorite taps
 * to the same tracking. Item taps go through ProductCardItemClickListener, which also opens the
 * sale page. Cart and favorite taps only call ProductCardActions.onProductClick with the same
 * tracker pair.
 */
package recommend.ui

import android.content.Context
import app.recommend.ProductTracker
import app.recommend2.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView

internal class ProductCardGridFactory(
    private val actions: ProductTracker,
    private val context: Context,
    private val tracker: RecommendProductTrackingInfo
) : (Context) -> ProductCardGridView {

    override fun invoke(context: Context): ProductCardGridView {
        val productCardGridView = ProductCardGridView(context)
        val action = actions
        // Two contexts are kept apart: the invoke parameter goes to the listener for navigation,
        // while the constructor's context is what every tracking call receives.
        val appContext = this.context
        val trackInfo = tracker

        productCardGridView.setShouldShowTalmeRia(shouldShowTalmeRia = false)
        productCardGridView.setItemViewClickListener(
            listener = ProductCardItemClickListener(
                context = context,
                actions = action,
                appContext = appContext,
                tracker = trackInfo
            )
        )
        productCardGridView.setOnShoppingCartButtonClickListener {
            ProductCardActions.onProductClick(
                tracker = action,
                context = appContext,
                trackingInfo = trackInfo,
                info = it
            )
        }
        productCardGridView.setOnFavoriteButtonClickListener {
            ProductCardActions.onProductClick(
                tracker = action,
                context = appContext,
                trackingInfo = trackInfo,
                info = it
            )
        }

        return productCardGridView
    }
}

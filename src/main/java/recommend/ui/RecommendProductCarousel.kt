/*
 * Renders recommended products as a horizontal lazy row of RecommendProductCardView cards embedded
 * through AndroidView, spaced 10dp apart and keyed by salePageId. Cards come from viewCollection,
 * and each newly built card gets an item click listener plus cart and favorite callbacks that all
 * report the same carousel event through dispatchProductCarouselEvent. On each update a card is
 * unbound and, when a ViewModelStoreOwner is available, rebound for its product. uiSetting
 * contributes only the outer item margin here.
 */
package recommend.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import productcard.ProductCardEntity
import app.recommend.ProductTracker
import app.recommend2.RecommendProductTrackingInfo
import iteminfo.ItemInfo
import com.torlanix.R
import viewcollection.RecommendScope

@Composable
fun RecommendProductCarousel(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewCollection: RecommendScope,
    viewModelStoreOwner: ViewModelStoreOwner?,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The caller's owner wins over the composition's; if both are null, cards are unbound but
    // never bound.
    val viewModelStoreOwner2 = viewModelStoreOwner
        ?: LocalViewModelStoreOwner.current
    val context = LocalContext.current
    // One tracker per composition pass, captured by the listeners of cards built in that pass.
    val productTracker = ProductTracker()

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Lazy keys must be unique, so each product in the list needs a distinct salePageId.
        itemsIndexed(
            items = products,
            key = ItemKeyExtractor,
        ) { index, product ->
            var marginStart = 0.dp
            var marginEnd = 0.dp
            // With 3 products and a margin of 10: index 0 gets 10dp at the start, index 2 gets
            // 10dp at the end, and index 1 gets neither. A single product gets both
            // margins.
            if (index == 0) {
                marginStart = uiSetting.itemBorderMargin.dp
            }
            if (index == products.size - 1) {
                marginEnd = uiSetting.itemBorderMargin.dp
            }
            // Listener wiring lives in the builder lambda passed to getOrCreate(true), so it runs
            // only when that lambda is invoked.
            AndroidView(
                factory = { factoryContext ->
                    viewCollection.getOrCreate(true) {
                        RecommendProductCardView(factoryContext).apply {
                            // Factory context drives the sale page navigation; the composition
                            // context drives tracking.
                            itemViewClickListener =
                                ProductCardClickListener(
                                    context = factoryContext,
                                    tracker = productTracker,
                                    viewContext = context,
                                    trackingInfo = trackingInfo,
                                )
                            // Cart taps, like favorite taps below, only report the carousel event,
                            // with no navigation.
                            onShoppingCartButtonClickListener = { itemInfo ->
                                dispatchProductCarouselEvent(
                                    tracker = productTracker,
                                    context = context,
                                    trackingInfo = trackingInfo,
                                    item = itemInfo,
                                )
                            }
                            onFavoriteButtonClickListener = { itemInfo ->
                                dispatchProductCarouselEvent(
                                    tracker = productTracker,
                                    context = context,
                                    trackingInfo = trackingInfo,
                                    item = itemInfo,
                                )
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(
                        start = marginStart,
                        end = marginEnd,
                    ),
                update = { view ->
                    view.unbind()
                    viewModelStoreOwner2?.let {
                        // salePageId is passed as bind's index argument, not the row position,
                        // after update has unbound the card.
                        view.bind(
                            it,
                            lifecycleOwner,
                            product.salePageId,
                        )
                    }
                },
            )
        }
    }
}

/**
 * Resolves the action name from a string resource and hands it with the item and trackingInfo to
 * the tracker; card clicks, cart taps and favorite taps in the carousel all end here.
 */
fun dispatchProductCarouselEvent(
    tracker: ProductTracker,
    context: Context,
    trackingInfo: RecommendProductTrackingInfo,
    item: ItemInfo,
) {
    val fAction = context.getString(R.string.fa_recommendation_product_carousel)
    tracker.trackProduct(fAction, item, trackingInfo)
}

/*
 * Lays out recommended product cards in a two-column wrapping row. Each card is an Android View
 * whose width comes from the screen width and the configured margin. Each card's factory gets one
 * shared tracker, the context and the tracking info, and its binder gets the lifecycle and view
 * model owners plus that card's product.
 */
package recommend.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.recommend.ProductTracker
import app.recommend2.RecommendProductTrackingInfo
import com.torlanix.R
import iteminfo.ItemInfo
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import productcard.ProductCardEntity

@Composable
fun RecommendProductGrid(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // An owner passed by the caller takes precedence; only when it is null does the composition's
    // current owner apply.
    val viewModelStoreOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp
    // Example: a 360 dp screen with a margin of 8 gives (360 - 24) / 2 = 168 dp per card, so two
    // cards plus 8 dp padding each side and one 8 dp gap fill the row.
    val mg = uiSetting.itemBorderMargin

    // 2열: 좌우 여백 2번과 열 간격 1번(mg * 3)을 뺀 폭을 나눔
    val itemWidthDp = ((screenWidth - mg * 3) / 2f).dp
    val context = LocalContext.current

    // A new tracker is built each time this function composes and is handed to every card factory
    // below.
    val tracker = app.recommend.ProductTracker()
    FlowRow(modifier = Modifier
        .fillMaxWidth()
        .padding(start = mg.dp, end = mg.dp)
        .background(colorResource(id = R.color.white)),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Start,
        mainAxisSpacing = mg.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = mg.dp) {
        // The AndroidView factory runs once when the view is created, and the update callback runs
        // after that and on each recomposition, which is why the product goes to the binder. An
        // empty list yields an empty white row.
        products.forEach { product ->
            AndroidView(
                modifier = Modifier.width(itemWidthDp),
                factory = ProductCardGridFactory(tracker, context, trackingInfo),
                update = ProductCardGridBinder(viewModelStoreOwner, lifecycleOwner, product)
            )
        }
    }
}

/**
 * Reports the item to the tracker under the grid's localized label, together with the given
 * tracking info.
 */
fun addGridTitle(tracker: ProductTracker, context: Context, trackingInfo: RecommendProductTrackingInfo, item: ItemInfo) {
    tracker.trackProduct(context.getString(R.string.fa_recommendation_product_grid), item, trackingInfo)
}

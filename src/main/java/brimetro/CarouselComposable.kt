/*
 * Shows a location repository's recommendation title and products in a carousel with 16-unit start
 * and border margins, and passes its mall flag and tracking data through unchanged.
 */
package brimetro

import androidx.compose.runtime.Composable
import app.recommend.LayoutStyle
import recommend.ui.RecommendCustomUISetting
import recommend.ui.RecommendProductLayout
import searchlist.LocationRepository

@Composable
internal fun CarouselComposable(state: LocationRepository) {
    RecommendProductLayout(
        mallPid = state.isMall,
        title = state.recommendInfo.title,
        products = state.recommendInfo.products,
        customUISetting = RecommendCustomUISetting(
            titleMarginStart = 16,
            itemBorderMargin = 16,
        ),
        trackerData = state.recommendInfo.tracking,
        layoutStyle = LayoutStyle.Carousel,
    )
}

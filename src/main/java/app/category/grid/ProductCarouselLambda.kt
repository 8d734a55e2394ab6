/*
 * Draws the embedded recommendation carousel from a wrapper each time it is invoked inside a
 * composition. Padding of 8 above and below and the background colour are fixed, and the carousel
 * layout style is always used.
 */
package app.category.grid

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.salepage.list.RecommendProductAWrapper
import recommend.ui.RecommendCustomUISetting
import recommend.ui.RecommendProductLayout

/**
 * Renders the embedded recommendation carousel.
 */
class ProductCarouselLambda(
    private val wrapper: RecommendProductAWrapper
) {
    @Composable
    operator fun invoke() {
        // The loading flag comes from the outer wrapper, while the title, products and tracking
        // come from its inner wrapper.
        RecommendProductLayout(
            isLoading = wrapper.isLoading,
            title = wrapper.wrapper.title,
            products = wrapper.wrapper.products,
            uiSetting = RecommendCustomUISetting(
                paddingTop = 8,
                paddingBottom = 8,
                backgroundColor = Color.parseColor("#F8F8F8")
            ),
            trackingInfo = wrapper.wrapper.tracking,
            viewType = app.recommend.LayoutStyle.Carousel
        )
    }
}

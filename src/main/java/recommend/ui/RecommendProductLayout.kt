/*
 * Draws a full-width recommendation block: an optional background and vertical padding, a one-line
 * title, a fixed gap, and then a product grid or carousel chosen by viewType. While isLoading is
 * true, a loading placeholder for that style is shown instead of the products. uiSetting,
 * trackingInfo and viewType take their defaults from customUISetting, trackerData and layoutStyle,
 * so a caller can set either name. The scope is read on every composition but only the carousel
 * uses it.
 */
package recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import productcard.ProductCardEntity
import app.recommend.LayoutStyle
import app.recommend2.RecommendProductTrackingInfo
import app.scope.RecommendScopeProvider
import app.spacer.RecommendSpacer
import app.tabs.RecommendTypography
import com.torlanix.R

/**
 * @param title Recommend product layout's title, shown in a single line above the products, default is empty.
 * @param products Recommend product list's data.
 * @param viewType Recommend product list's view type, provide [LayoutStyle.Carousel] view and [LayoutStyle.Grid] view.
 * @param viewModelStoreOwner for using share viewModel.
 * [customUISetting], [trackerData] and [layoutStyle] are the defaults of uiSetting, trackingInfo and viewType; mallPid is not read.
 */
@Composable
fun RecommendProductLayout(
    isLoading: Boolean = false,
    title: String = "",
    products: List<ProductCardEntity> = emptyList(),
    mallPid: Boolean = false,
    customUISetting: RecommendCustomUISetting = RecommendCustomUISetting(),
    trackerData: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    layoutStyle: LayoutStyle = LayoutStyle.Grid,
    uiSetting: RecommendCustomUISetting = customUISetting,
    trackingInfo: RecommendProductTrackingInfo = trackerData,
    viewType: LayoutStyle = layoutStyle,
    viewModelStoreOwner: ViewModelStoreOwner? = null
) {
    // Only the Carousel branch passes this scope on; the Grid and loading branches ignore it.
    val scope = RecommendScopeProvider.recommendScope()

    // A null backgroundColor falls back to the white color resource. paddingTop and paddingBottom
    // are read as dp values, so paddingTop = 8 gives 8.dp above the title spacer.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = uiSetting.backgroundColor?.let { Color(it) } ?: colorResource(id = R.color.white))
            .padding(top = uiSetting.paddingTop.dp, bottom = uiSetting.paddingBottom.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // Vertical gap above the title, taken from titleMarginTop.
            Spacer(
                modifier = Modifier
                    .height(height = uiSetting.titleMarginTop.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The left indent also uses titleMarginTop, so a titleMarginTop of 12 gives 12.dp
                // above the title and 12.dp to its left.
                Spacer(
                    modifier = Modifier
                        .width(width = uiSetting.titleMarginTop.dp)
                )
                // The title is capped at one line and always uses the fixed black color resource;
                // only its weight comes from uiSetting.
                Text(
                    text = title,
                    fontSize = RecommendTypography.bodyRegular(15.dp),
                    fontWeight = uiSetting.titleFontWeight,
                    color = colorResource(id = R.color.cms_color_black),
                    maxLines = 1,
                )
            }

            // A fixed gap of value 6 separates the title row from the products and does not depend
            // on uiSetting.
            RecommendSpacer(value = 6, modifier = Modifier)

            // Any LayoutStyle other than Grid or Carousel falls to the empty branch, so only the
            // background, padding and title are drawn.
            when (viewType) {
                LayoutStyle.Grid -> {
                    // isLoading takes precedence over products, so any list passed in is not shown
                    // until loading ends.
                    if (isLoading) {
                        RecommendProductGridLoading()
                    } else {
                        RecommendProductGrid(products, uiSetting, trackingInfo, viewModelStoreOwner)
                    }
                }
                LayoutStyle.Carousel -> {
                    if (isLoading) {
                        RecommendProductCarouselLoading()
                    } else {
                        // The carousel is the only branch that receives the recommend scope along
                        // with the products, settings, tracking info and store owner.
                        RecommendProductCarousel(
                            products,
                            uiSetting,
                            trackingInfo,
                            scope,
                            viewModelStoreOwner
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

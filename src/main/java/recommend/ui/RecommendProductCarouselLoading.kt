/*
 * Draws a skeleton carousel of four fixed-width cards, each with a square image block, two text
 * bars, and favorite and cart icons. The bars are Text elements with a transparent color and a
 * loading brush background, so their size comes from real text metrics at a 14dp font size.
 * Nothing here reads data or state, so the layout is the same on every call.
 */
package recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uikit.ModifierExt
import uikit.RecommendSpacer
import app.tabs.RecommendTypography
import app.tabs.ShapeProvider
import com.torlanix.R

// Placeholder carousel shown while recommended products are loading.
@Composable
fun RecommendProductCarouselLoading() {
    // Shared by the card column, the square image block and the half-width second bar, so changing
    // it rescales all three together; 130dp gives a 65dp second bar.
    val itemWidth = 130.dp
    LazyRow(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // The count is fixed at four: 4 × 130dp plus 3 × 6dp gaps makes the row 538dp wide, so
        // narrower screens show only part of it and the row can scroll.
        items(4) {
            val itemModifier = Modifier
                .width(itemWidth)

            Column(modifier = itemModifier) {
                // This is the square image block: size(itemWidth) sets both its width and height
                // to 130dp.
                Spacer(
                    modifier = Modifier
                        .size(itemWidth)
                        .background(
                            brush = ShapeProvider.loadingBrush()
                        )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The filler string and trailing newline only give the bar a text height; the
                    // transparent color hides the glyphs, and maxLines = 2 caps it at two lines
                    // inside the fixed 40dp height.
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                        modifier = ModifierExt
                            .roundCorners(
                                cornerRadius = 8f,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                            )
                            .background(
                                brush = ShapeProvider.loadingBrush()
                            ),
                        fontSize = RecommendTypography.fontSize(14.dp),
                        color = colorResource(id = R.color.transparent),
                        maxLines = 2,
                    )
                    RecommendSpacer.spacer(4f, Modifier)
                    // The second bar has a width but no height, so its height follows one line of
                    // 14dp text, held to a single line by maxLines = 1.
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                        modifier = ModifierExt
                            .roundCorners(
                                cornerRadius = 8f,
                                modifier = Modifier
                                    .width(itemWidth / 2)
                            )
                            .background(
                                brush = ShapeProvider.loadingBrush()
                            ),
                        fontSize = RecommendTypography.fontSize(14.dp),
                        color = colorResource(id = R.color.transparent),
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Align(End) inside the full-width column pushes the two icons to the card's
                    // right edge.
                    Row(modifier = Modifier.align(Alignment.End)) {
                        // Icon glyphs come from a string resource drawn in RecommendTypography's
                        // font. Each one sits in a 32dp box, centered vertically, in
                        // cms_color_black_20.
                        Text(
                            text = stringResource(id = R.string.icon_common_fav),
                            color = colorResource(
                                id = R.color.cms_color_black_20
                            ),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            fontSize = RecommendTypography.fontSize(18.dp),
                            fontFamily = RecommendTypography.fontFamily(),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(id = R.string.icon_cart),
                            color = colorResource(
                                id = R.color.cms_color_black_20
                            ),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            fontSize = RecommendTypography.fontSize(18.dp),
                            fontFamily = RecommendTypography.fontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

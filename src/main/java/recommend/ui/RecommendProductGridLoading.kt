/*
 * Draws a loading skeleton of six card-shaped blocks in the same two-column flow as the product
 * grid, using a fixed 12 dp spacing in place of a configured margin. Each block stacks a square
 * image area, two text-shaped bars and a row of two icons. The area and bars are filled with the
 * placeholder color from ShapeProvider.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import app.tabs.RecommendTypography
import app.tabs.ShapeProvider
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun RecommendProductGridLoading() {
    val config = LocalConfiguration.current
    val spacing = 12

    // The width leaves room for three gaps in total; for example, a 360 dp screen gives (360 - 36)
    // / 2 = 162 dp per block.
    val itemWidthDp = (config.screenWidthDp - spacing * 3) / 2f
    // There is no horizontal padding or main axis spacing here. SpaceEvenly splits each row's
    // leftover width into equal gaps, so in the 360 dp case the 36 dp left over becomes 12 dp
    // before, between and after the two blocks.
    FlowRow(modifier = Modifier
        .fillMaxWidth()
        .background(
            colorResource(R.color.white)),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = spacing.dp) {
        // The count is fixed at six, which fills three rows of two.
        repeat(6) {
            Column(modifier = Modifier
                .width(itemWidthDp.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // This is a square whose side equals the block width.
                Spacer(modifier = Modifier
                    .size(itemWidthDp.dp)
                    .background(ShapeProvider.placeholderColor()))
                Spacer(modifier = Modifier.height(8.dp))
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                    // The text is drawn in a transparent color, so only the background shows; the
                    // text and line limit only give the bar its size. Clip comes before background
                    // so the fill gets the 8 dp rounded corners. The trailing newline with
                    // maxLines 2 asks for a second line, but the fixed 40 dp height sets the bar's
                    // height anyway.
                    Text("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                        maxLines = 2,
                        color = colorResource(R.color.transparent),
                        fontSize = RecommendTypography.textSize(14.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ShapeProvider.placeholderColor())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // This bar has a single line, a fixed width of 100 dp, and a height taken from
                    // the 14 dp text line.
                    Text("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", maxLines = 1,
                        color = colorResource(R.color.transparent),
                        fontSize = RecommendTypography.textSize(14.dp),
                        modifier = Modifier
                            .width(100.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ShapeProvider.placeholderColor())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The row is aligned to the end of the column. Unlike the bars above, these
                    // icons are drawn in a visible color, cms_color_black_20.
                    Row(modifier = Modifier
                        .align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The icon glyph comes from a string resource rendered in the typography
                        // font family. It sits in a 32 dp box with the text centred vertically.
                        Text(stringResource(R.string.icon_common_fav),
                            color = colorResource(R.color.cms_color_black_20),
                            fontSize = RecommendTypography.textSize(18.dp),
                            textAlign = TextAlign.Center,
                            fontFamily = RecommendTypography.fontFamily(),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(stringResource(R.string.icon_cart),
                            color = colorResource(R.color.cms_color_black_20),
                            fontSize = RecommendTypography.textSize(18.dp),
                            textAlign = TextAlign.Center,
                            fontFamily = RecommendTypography.fontFamily(),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically))
                    }
                }
            }
        }
    }

}

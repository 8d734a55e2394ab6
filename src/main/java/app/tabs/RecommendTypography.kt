package app.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Text sizes and the font of the recommendation block, given in dp so they do not follow font scaling. */
object RecommendTypography {

    @Composable
    fun fontSize(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

    @Composable
    fun textSize(size: Dp): TextUnit = fontSize(size)

    @Composable
    fun bodyRegular(size: Dp): TextUnit = fontSize(size)

    /** The font of the icon glyphs; the app ships no icon font, so the default family is used. */
    @Composable
    fun fontFamily(): FontFamily = FontFamily.Default
}

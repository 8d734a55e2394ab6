package app.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Fills of the loading placeholders of the recommendation block. */
object ShapeProvider {

    private val placeholder = Color(0xFFEEEEEE)

    @Composable
    fun placeholderColor(): Color = placeholder

    @Composable
    fun loadingBrush(): Brush = Brush.horizontalGradient(listOf(placeholder, Color(0xFFF6F6F6), placeholder))
}

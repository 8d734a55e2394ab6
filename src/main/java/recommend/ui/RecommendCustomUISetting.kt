package recommend.ui

import androidx.compose.ui.text.font.FontWeight

/**
 * itemBorderMargin is treated as dp. The carousel applies it before the first card and after the
 * last one.
 */
data class RecommendCustomUISetting(
    var titleMarginTop: Int = 0,
    var titleMarginStart: Int = 10,
    var titleFontWeight: FontWeight = FontWeight.Light,

    var itemBorderMargin: Int = 10,
    var backgroundColor: Int? = null,
    /** Space in dp above and below the whole block. */
    var paddingTop: Int = 0,
    var paddingBottom: Int = 0,
)

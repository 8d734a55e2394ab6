package walletui

import androidx.annotation.ColorInt

/** The wallet's theme colours, as colour ints. */
data class ThemeColors(
    @ColorInt val primary: Int,
    @ColorInt val text: Int,
    @ColorInt val secondary: Int,
)

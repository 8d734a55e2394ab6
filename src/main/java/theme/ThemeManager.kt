package theme

import androidx.annotation.ColorInt

/**
 * The shop's colour theme: gives, for one of the app's default colours, the colour the shop's
 * theme puts in its place.
 */
class ThemeManager private constructor() {

    /** Default colour -> the shop's colour for it; empty (all defaults kept) until a theme is set. */
    @Volatile
    var themeColors: Map<Int, Int> = emptyMap()

    @ColorInt
    fun resolveColor(@ColorInt color: Int): Int = themeColors[color] ?: color

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}

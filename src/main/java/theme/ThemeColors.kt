package theme

import androidx.annotation.ColorInt
import com.torlanix.R

/** The shop theme's colours for the app's surfaces. */
object ThemeColors {

    /** The theme key of the page background colour. */
    const val KEY_BACKGROUND = "background"

    /** The theme key of the sub theme colour. */
    const val KEY_SUB_THEME = "subTheme"

    /** The theme key of the sub theme colour (toolbar icons and text). */
    @JvmStatic
    fun subThemeColor(): String = KEY_SUB_THEME

    @ColorInt
    @JvmStatic
    fun backgroundColor(): Int = ThemeManager.getInstance().getColor(KEY_BACKGROUND, R.color.white)
}

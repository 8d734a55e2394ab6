package theme

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core.AppContextHolder

/**
 * The shop's colour theme: gives, for one of the app's default colours, the colour the shop's
 * theme puts in its place.
 */
class ThemeManager private constructor() {

    /** Default colour -> the shop's colour for it; empty (all defaults kept) until a theme is set. */
    /** The CMS theme's stored switches. */
    val prefs: android.content.SharedPreferences?
        get() = AppContextHolder.context.getSharedPreferences("com.torlanix.cms", android.content.Context.MODE_PRIVATE)

    @Volatile
    var themeColors: Map<Int, Int> = emptyMap()

    @ColorInt
    fun resolveColor(@ColorInt color: Int): Int = themeColors[color] ?: color

    /** As [resolveColor], with [defaultRes] for a colour that is not set (0). */
    fun resolveColor(@ColorInt color: Int, @ColorRes defaultRes: Int): Int =
        if (color == 0) resolveColor(ContextCompat.getColor(AppContextHolder.context, defaultRes)) else resolveColor(color)

    /** The shop's colours by theme key (theme.ThemeKeys); empty until a theme is set. */
    @Volatile
    var keyColors: Map<String, Int> = emptyMap()

    /** The shop's colour for [key], else the app's colour [defaultRes] as the theme maps it. */
    @ColorInt
    fun getColor(key: String, @ColorRes defaultRes: Int): Int =
        keyColors[key] ?: resolveColor(ContextCompat.getColor(AppContextHolder.context, defaultRes))

    /** The shop's main colour. */
    @ColorInt
    /** Paints [button] in the main theme colour. */
    fun applyTheme(button: android.widget.TextView) {
        button.backgroundTintList = android.content.res.ColorStateList.valueOf(getMainColor())
    }

    fun getMainColor(): Int = getColor(KEY_MAIN_COLOR, com.torlanix.R.color.default_main_theme_color)

    /** The toolbar's background: the main colour. */
    val backgroundColor: Int get() = getMainColor()

    /** The colour of the main buttons and controls: the main colour. */
    val primaryColor: Int get() = getMainColor()

    /** The text colour on a submit button: the sub theme colour. */
    val submitButtonTextColor: Int get() = getColor(ThemeColors.KEY_SUB_THEME, com.torlanix.R.color.default_sub_theme_color)

    /** A submit button's background: the main colour. */
    fun getSubmitButtonBackground(context: android.content.Context): android.graphics.drawable.Drawable =
        android.graphics.drawable.ColorDrawable(getMainColor())

    /** The shop's colour for theme [key], else the app's colour [defaultRes]; same as [getColor]. */
    @ColorInt
    fun getThemeColor(key: String, @ColorRes defaultRes: Int): Int = getColor(key, defaultRes)

    /** The shop's promotion colour, else [defaultColor] as the theme maps it. */
    @ColorInt
    fun getPromotionColor(@ColorInt defaultColor: Int): Int = keyColors[KEY_PROMOTION_COLOR] ?: resolveColor(defaultColor)

    /** The colour of dialog button text: the theme's for [defaultColor], else it. */
    @ColorInt
    fun getButtonTextColor(@ColorInt defaultColor: Int): Int = resolveColor(defaultColor)

    /** The colour of unselected tabs and controls: the theme's for [defaultColor], else it. */
    @ColorInt
    fun getUnselectedColor(@ColorInt defaultColor: Int): Int = resolveColor(defaultColor)

    companion object {
        const val KEY_MAIN_COLOR = "main"
        const val KEY_PROMOTION_COLOR = "promotion"
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance

        /** The shared theme manager, under the name the debug menu uses. */
        @JvmStatic
        fun instance(): ThemeManager = instance
    }
}

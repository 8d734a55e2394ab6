package theme

/** Keys of the shop's theme colours, and a check for the colour codes the backend sends. */
object ThemeKeys {
    private val colorCode = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    /** The colour of the toolbar's navigation icon. */
    @JvmStatic
    fun navigationIconColor(): Int = ThemeManager.getInstance().getColor(navigationIconColorKey(), app.R.color.default_sub_theme_color)

    /** The key of the toolbar's background colour. */
    @JvmStatic
    fun getToolbarKey(): String = "toolbar.background"

    /** The key of the sub theme colour (toolbar icons and text). */
    @JvmStatic
    fun getSubThemeColorKey(): String = ThemeColors.KEY_SUB_THEME

    /** The key of the toolbar title's colour (the sub theme colour). */
    @JvmStatic
    fun toolbarTitleColorKey(): String = ThemeColors.KEY_SUB_THEME

    /** The key of the toolbar navigation icon's colour (the sub theme colour). */
    @JvmStatic
    fun navigationIconColorKey(): String = ThemeColors.KEY_SUB_THEME

    /** The key of the main theme colour (toolbar background). */
    @JvmStatic
    fun getMainThemeColorKey(): String = ThemeManager.KEY_MAIN_COLOR

    /** The key of the sub (secondary) theme colour. */
    @JvmStatic
    fun getSubThemeColor(): String = "sub"

    /** Whether [code] is a "#RRGGBB" or "#AARRGGBB" colour. */
    @JvmStatic
    fun isValidColorCode(code: String?): Boolean = code != null && colorCode.matches(code)
}

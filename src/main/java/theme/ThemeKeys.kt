package theme

/** Keys of the shop's theme colours, and a check for the colour codes the backend sends. */
object ThemeKeys {
    private val colorCode = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    /** The key of the toolbar's background colour. */
    @JvmStatic
    fun getToolbarKey(): String = "toolbar.background"

    /** Whether [code] is a "#RRGGBB" or "#AARRGGBB" colour. */
    @JvmStatic
    fun isValidColorCode(code: String?): Boolean = code != null && colorCode.matches(code)
}

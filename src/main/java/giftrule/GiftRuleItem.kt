package giftrule

/**
 * One gift rule of a free-gift promotion as the detail page shows it: its tag, the condition
 * text, the gift text and picture, and which dividers the row draws.
 */
data class GiftRuleItem(
    val tag: String,
    val condition: String,
    val gift: String,
    val image: String,
    val isMultiplePic: Boolean,
    val isSingleGiftRule: Boolean,
    val showPrefixDivider: Boolean,
    val showSuffixDivider: Boolean
)

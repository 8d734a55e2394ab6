package app.cart

/** How the shop shows its cart; [value] is the app profile's name for the mode. */
enum class CartDisplayMode(val value: String) {
    INLINE("Inline"),
    PAGE("Page"),
}

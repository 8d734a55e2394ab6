package app.productcard

/** How a list draws its product cards: the card style and the wording of the title and buy button. */
data class ProductCardDisplaySetting(
    val productCardStyle: String,
    val titleProductTitle: String,
    val buttonTextBuyNow: String,
)

package productcarddata

/** How a list shows its product cards: the favourite and cart buttons, and the image ratio. */
data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imageRatio: Double?,
)

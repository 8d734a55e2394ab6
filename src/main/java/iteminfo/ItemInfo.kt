package iteminfo

import java.math.BigDecimal

/** What a product card shows of a product: its sale page id, title and price. */
data class ItemInfo(
    val salePageId: Int,
    val title: String,
    val price: BigDecimal,
    /** The product's pictures; empty when the card has none. */
    val imageInfo: ImageInfo = ImageInfo(),
    /** Rewrites [price] for display (e.g. a member price); null shows the price as it is. */
    val priceModifier: PriceModifier? = null,
    val favoriteInfo: FavoriteInfo = FavoriteInfo(),
    val isShoppingCartEnabled: Boolean = false,
) {
    /** The picture URLs of a product, first one first. */
    data class ImageInfo(val imagePages: List<String> = emptyList())

    /** Whether the card shows a favourite button and whether the product is a favourite. */
    data class FavoriteInfo(val isFavoriteEnabled: Boolean = false, val isFavorite: Boolean = false)

    /** Turns the listed price into the price a card shows. */
    fun interface PriceModifier {
        fun transform(price: BigDecimal): BigDecimal
    }
}

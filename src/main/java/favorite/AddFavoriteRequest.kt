package favorite

/** A request to add a sale page (optionally one SKU of it) to the member's favourites. */
data class AddFavoriteRequest(
    val salePageId: String,
    val shopId: String,
    val skuId: String?
)

package shippingareadata

/** The shipping areas offered for choice. */
data class ShippingAreaListData(
    val areas: List<ShippingAreaWrapper>,
)

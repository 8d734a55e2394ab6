package shippingareadata

/** A shipping area to choose, by [id] and shown [name]. */
data class ShippingAreaWrapper(
    val id: Int,
    val name: String,
)

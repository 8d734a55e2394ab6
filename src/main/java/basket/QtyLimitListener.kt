package basket

/** Told when adding to the promotion basket hits the selling-quantity limit of the item. */
interface QtyLimitListener {
    fun onQtyLimit(qty: Int)
}

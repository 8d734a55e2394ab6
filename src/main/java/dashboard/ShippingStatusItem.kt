package dashboard

/**
 * The dashboard row with the member's order counts: waiting to ship, shipped, and arrived.
 */
data class ShippingStatusItem(
    val waitingShippingCount: Int,
    val shippingCount: Int,
    val landingCount: Int,
)

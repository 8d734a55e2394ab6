package purchase

/** A product in the cart checked out as a regular (repeated) purchase, with its delivery settings. */
class SalePageWrapper(
    val regularOrderInfo: RegularOrderFreight,
)

/** How often a regular purchase may be delivered ([deliveryCountLimit]) and the count chosen. */
class RegularOrderFreight(
    val deliveryCountLimit: Int,
    var selectedMaxDeliveryCount: MaxDeliveryCount? = null,
)

/** The chosen number of deliveries of a regular purchase. */
data class MaxDeliveryCount(
    val maxDeliverCount: Int,
)

package deliveryoption

/** A delivery [option] together with the delivery type it belongs to. */
data class DeliveryOptionWrapper(
    val deliveryType: String,
    val option: DeliveryOption,
)

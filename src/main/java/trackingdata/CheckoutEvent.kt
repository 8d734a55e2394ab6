package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Checkout" tracking event: a checkout stage reached, with the order's choices so far. */
@JsiEventBinding(eventName = "Checkout", method = JsiMethod.Tracking)
data class CheckoutEvent(
    val stage: Int? = null,
    val code: String? = null,
    val hasPromoCode: Boolean? = null,
    val paymentMethod: String? = null,
    val deliveryMethod: String? = null,
    val deliveryStore: String? = null,
    val deliveryCost: Double? = null
)

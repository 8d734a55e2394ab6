package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "OrderAmount" tracking event: a product of the order. */
@JsiEventBinding(eventName = "OrderAmount", method = JsiMethod.Tracking)
data class OrderAmountEvent(
    val productId: Number? = null,
    val productName: String? = null,
    val productFrom: String? = null,
    val productBrand: String? = null
)

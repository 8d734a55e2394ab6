package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Cart" tracking event: a product added to or removed from the cart ([action]). */
@JsiEventBinding(eventName = "Cart", method = JsiMethod.Tracking)
data class CartEvent(
    val action: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val quantity: Int? = null,
    val price: Double? = null,
    val currency: String? = null
)

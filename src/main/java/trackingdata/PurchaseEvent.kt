package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Purchase" tracking event: a finished order, with its transaction id, total and currency. */
@JsiEventBinding(eventName = "Purchase", method = JsiMethod.Tracking)
data class PurchaseEvent(
    val transactionId: String? = null,
    val total: Double? = null,
    val currency: String? = null
)

package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Card" tracking event: the type of card picked for payment. */
@JsiEventBinding(eventName = "Card", method = JsiMethod.Tracking)
data class CardEvent(val cardType: String? = null)

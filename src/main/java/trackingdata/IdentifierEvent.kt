package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Identifier" tracking event: the identifier the page knows the shopper by. */
@JsiEventBinding(eventName = "Identifier", method = JsiMethod.Tracking)
data class IdentifierEvent(val identifier: String? = null)

package app.payload

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The cart page's "payment redirect" message: the payment page ([target]) the cart goes to. */
@JsiEventBinding(eventName = "PaymentRedirect", method = JsiMethod.Tracking)
class PaymentRedirectPayload(val target: String?)

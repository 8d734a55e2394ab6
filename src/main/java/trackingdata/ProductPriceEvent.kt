package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "ProductPrice" tracking event: a product's price ([image]) and its stock. */
@JsiEventBinding(eventName = "ProductPrice", method = JsiMethod.Tracking)
data class ProductPriceEvent(val image: Double = 0.0, val stock: Int? = null)

package trackingdata

import app.jsbridge.JsiEventBinding
import app.jsi.JsiMethod

/** The web cart's "Session" tracking event: a cart session started; it carries no data. */
@JsiEventBinding(eventName = "Session", method = JsiMethod.Tracking)
class SessionEvent

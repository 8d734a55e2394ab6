package webevent

import android.app.Activity
import cartweb.StyleConfig
import controller.PageEventHandler

/** The cart page's login message. */
class LoginEventHandler(val activity: Activity) : PageEventHandler()

/** The cart page's address message. */
class AddressEventHandler(val activity: Activity) : PageEventHandler()

/** The cart page's view message, with the page's [styleConfig]. */
class ViewEventHandler(val activity: Activity, val styleConfig: StyleConfig) : PageEventHandler()

/** The cart page's coupon message. */
class CouponEventHandler(val activity: Activity) : PageEventHandler()

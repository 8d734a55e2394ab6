package webevent

import android.app.Activity
import app.flags.CartFlags
import app.jsi.JsiMethod
import cartweb.StyleConfig
import controller.PageEventHandler
import navigation.FragmentNavigator

/** The cart page's "Login" message: the login screen opens, and the cart reloads its page when it is back (CartFlags.needRefresh). */
class LoginEventHandler(val activity: Activity) : PageEventHandler("Login", JsiMethod.Tracking) {
    override fun onEvent(payload: String?, requestCode: String?): String? {
        activity.runOnUiThread {
            CartFlags.needRefresh = true
            FragmentNavigator.openLogin(activity)
        }
        return null
    }
}

/** The cart page's address message. */
class AddressEventHandler(val activity: Activity) : PageEventHandler()

/** The cart page's view message, with the page's [styleConfig]. */
class ViewEventHandler(val activity: Activity, val styleConfig: StyleConfig) : PageEventHandler()

/** The cart page's coupon message. */
class CouponEventHandler(val activity: Activity) : PageEventHandler()

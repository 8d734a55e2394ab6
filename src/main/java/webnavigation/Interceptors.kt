package webnavigation

import android.app.Activity
import app.jsi.JsiMethod
import app.routing.RouteResolver
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import controller.PageEventHandler

/** The cart page's "Navigate" message ({"url": …}): the app opens that URL's screen, as the cart's links do. */
class NavigationInterceptor(val activity: Activity) : PageEventHandler("Navigate", JsiMethod.Tracking) {
    override fun onEvent(payload: String?, requestCode: String?): String? {
        val url = field(payload, "url") ?: return null
        activity.runOnUiThread { RouteResolver.resolveRoute(url)?.navigate(activity) }
        return null
    }
}

/** The cart page's "Reload" message: the cart sets its cookies again and reloads its page. */
class ReloadInterceptor(val activity: ShoppingCartV2Activity) : PageEventHandler("Reload", JsiMethod.Tracking) {
    override fun onEvent(payload: String?, requestCode: String?): String? {
        activity.runOnUiThread { activity.reload() }
        return null
    }
}

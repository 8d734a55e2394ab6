package app.routing

import android.content.Context
import app.device.CookieUtils
import com.torlanix.nineyirouter.RouteMeta

/** Checks that routes run before they open their screen. */
object RouteInterceptors {

    /** Lets the cart open for members, and for guests only when the shop allows guest carts. */
    class ShoppingCartLoginGuard(private val isGuestAllowed: Boolean) : RouteMeta.Interceptor {
        override fun allows(context: Context): Boolean = isGuestAllowed || CookieUtils.isLoggedIn(context)
    }
}

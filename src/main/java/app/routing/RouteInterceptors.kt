package app.routing

import android.content.Context
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.RouteMeta

/** Checks that routes run before they open their screen. */
object RouteInterceptors {

    /**
     * Lets the cart open for members, and for guests only when the shop allows guest carts; other
     * guests are sent to the login screen (LoginInterceptor).
     */
    class ShoppingCartLoginGuard(private val isGuestAllowed: Boolean) : RouteMeta.Interceptor {
        override fun allows(context: Context): Boolean = isGuestAllowed || LoginInterceptor().allows(context)

        override fun routeInstead(next: RouteMeta?): RouteMeta = LoginInterceptor().routeInstead(next)
    }
}

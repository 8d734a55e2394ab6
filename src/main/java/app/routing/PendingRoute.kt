/*
 * Wraps a route found by NyRouter as a ResponseHandler. The link can then be opened later with the
 * callback options set beforehand, and a null callback navigates with no options.
 */
package app.routing

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import handler.ResponseHandler
import router.RouteOptions

class PendingRoute(val route: RouteMeta) : ResponseHandler {
    var callback: RouteOptions? = null

    override fun handle(context: Context) {
        route.navigate(context, callback)
    }

    override fun isActive(): Boolean = false

    /** Opens the route from [context] now. */
    fun route(context: Context) = handle(context)
}

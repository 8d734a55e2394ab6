package navigation

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the route of a screen by its route name ([navPath], e.g.
 * "com.torlanix.base.router.args.InviteCodeFragment") with [bundle] as its arguments. The router's
 * table gives the screen; a name it does not know yet gives a route with no screen, which opens
 * nothing.
 */
object NavRouteBuilder {
    @JvmStatic
    fun route(navPath: String, bundle: Bundle? = null, appScopeContext: Any? = null): RouteMeta =
        RouteMeta(navPath, (NyRouter.instance ?: NyRouter()).routeForTarget(navPath, null).className, bundle)
}

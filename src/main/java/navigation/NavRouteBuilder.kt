package navigation

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the route of a screen by its route name ([navPath], e.g.
 * "com.torlanix.base.router.args.InviteCodeFragment") with [bundle] added to its arguments. The
 * router's table gives the screen and the arguments it always gets; a name it does not know yet gives
 * a route with no screen, which opens nothing.
 */
object NavRouteBuilder {
    @JvmStatic
    fun route(navPath: String, bundle: Bundle? = null, appScopeContext: Any? = null): RouteMeta {
        val meta = (NyRouter.instance ?: NyRouter()).routeForTarget(navPath, null)
        return RouteMeta(navPath, meta.className, meta.bundle?.apply { bundle?.let(::putAll) } ?: bundle)
    }
}

/*
 * Builds the member settings route by giving NavRouteBuilder the settings activity's router name.
 */
package navigation

import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds the route of the member settings screen. */
object RouteFactory {
    /**
     * The empty settings-args bundle is merged into the arguments the router table gives that
     * name.
     */
    @JvmStatic
    fun route(appScopeContext: Any? = null): RouteMeta =
        NavRouteBuilder.route(NyRouter.ROUTE_PREFIX + "BrivaNorSettingActivity", BrivaNorSettingActivityArgs().toBundle())
}

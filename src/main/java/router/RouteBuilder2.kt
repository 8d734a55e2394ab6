package router

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds a route to a screen by its route name (a target of the app's router table), with the
 * screen's arguments added to those the table always gives it. A name the table does not know gives an empty route, which opens nothing.
 */
object RouteBuilder2 {
    @JvmStatic
    fun create(routeName: String, args: Bundle): RouteMeta {
        val meta = (NyRouter.instance ?: NyRouter()).routeForTarget(routeName, null)
        return RouteMeta(meta.path, meta.className, meta.bundle?.apply { putAll(args) } ?: args)
    }

    @JvmStatic
    fun build(routeName: String, args: Bundle): RouteMeta = create(routeName, args)

    /** The route named [routeName] with the arguments the router's table gives it. */
    @JvmStatic
    fun build(routeName: String): RouteMeta = (NyRouter.instance ?: NyRouter()).routeForTarget(routeName, null)
}

package interceptor

import com.torlanix.nineyirouter.RouteMeta

/**
 * What a route does when one of its interceptors stops it: [innerToOuter] gives the route to open
 * instead (null for none), and [onRoute] opens it.
 */
class InterceptInfo {
    var innerToOuter: (RouteMeta) -> RouteMeta? = { null }
    var onRoute: (RouteMeta) -> Unit = {}
}

/** Sets up the [interceptInfo] of one interceptor of a route (RouteInfoBuilder.withInterceptInfo). */
class InterceptInfoScope(val interceptInfo: InterceptInfo)

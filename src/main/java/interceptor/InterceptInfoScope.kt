package interceptor

import com.torlanix.nineyirouter.RouteMeta

/**
 * What a route does when one of its interceptors stops it: [innerToOuter] gives the route that the
 * interceptor's screen opens after it (null for none), and [onRoute] opens that screen.
 */
class InterceptInfo {
    var innerToOuter: (RouteMeta) -> RouteMeta? = { null }
    var onRoute: (RouteMeta) -> Unit = {}
}

/** Sets up the [interceptInfo] of one interceptor of a route (RouteInfoBuilder.withInterceptInfo). */
class InterceptInfoScope(val interceptInfo: InterceptInfo)

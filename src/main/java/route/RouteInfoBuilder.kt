package route

/** Sets up a route before it opens (see routing.RouteInfoBuilder). */
typealias RouteInfoBuilder = routing.RouteInfoBuilder

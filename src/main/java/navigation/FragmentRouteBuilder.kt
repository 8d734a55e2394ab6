package navigation

/** Builds the route of a fragment screen by its route name (see [NavRouteBuilder]). */
typealias FragmentRouteBuilder = NavRouteBuilder

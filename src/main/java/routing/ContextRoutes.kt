package routing

import app.core.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import navigation.NavRouteBuilder

/** The route of the screen named [navPath] in the router's table; a name it does not know opens nothing. */
fun AppContextHolder.buildRoute(navPath: String): RouteMeta = NavRouteBuilder.route(navPath)

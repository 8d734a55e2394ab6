package navigation

import com.torlanix.nineyirouter.RouteMeta
import route.LineLinkRoute

/**
 * Builds the routes to the app's fixed pages.
 */
object RouteHelper {
    /** The route that opens the member data page of [route]. */
    @JvmStatic
    fun build(route: LineLinkRoute): RouteMeta = RouteMeta(route.PATH, route.CLASS_NAME, null)
}

package routing

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import route.RouteBuilder as LinkRoutes

/** Routes a link of the app; one the app's router does not know gives an empty route, which opens nothing. */
object UrlRouter {
    /** [logined]: whether the link is routed for a signed-in member. */
    @JvmStatic
    fun route(context: Context, url: String, logined: Boolean): RouteMeta = LinkRoutes.routeEntry(context, url)
}

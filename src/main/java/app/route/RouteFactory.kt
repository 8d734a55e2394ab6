package app.route

import config.ConfigContext
import android.os.Bundle
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the routes that the shop home's coupon dialog opens. The shop home is the main screen.
 * A CyteRo's or a coupon's detail page is looked up by its web path in the app's router
 * ([NyRouter]); while the router knows no screen for the path, the route is empty and opens
 * nothing.
 */
object RouteFactory {

    /** The shop home: the main screen. */
    @JvmStatic
    fun shopHomeRoute(): RouteMeta = RouteMeta("/", MainActivity::class.java.name, null)

    /**
     * The detail page of CyteRo [cyteRoId]. [relatedId] (0 for none) and [from] (where the user
     * comes from) go to the screen as extras.
     */
    @JvmStatic
    fun cyteRoDetailRoute(cyteRoId: Long, relatedId: Long, from: String): RouteMeta {
        val extras = Bundle()
        extras.putLong("cyteRoId", cyteRoId)
        extras.putLong("relatedId", relatedId)
        extras.putString("from", from)
        return route("/v2/Cytero/Detail/$cyteRoId", extras)
    }

    /** The detail page of coupon [couponId]; [option] goes to the screen as an extra. */
    @JvmStatic
    fun couponDetailRoute(couponId: Long, option: Boolean): RouteMeta {
        val extras = Bundle()
        extras.putLong("couponId", couponId)
        extras.putBoolean("option", option)
        return route("/v2/Coupon/Detail/$couponId", extras)
    }

    /** The screen whose class the string resource [routingId] names. */
    @JvmStatic
    fun fromRoutingId(routingId: Int): RouteMeta {
        val screen = ConfigContext.context.getString(routingId)
        return RouteMeta(screen, screen, null)
    }

    /** The router's route for [path], with [extras] added to those the router sets. */
    private fun route(path: String, extras: Bundle): RouteMeta {
        val found = (NyRouter.instance ?: NyRouter()).routeForLink(path)
        if (found.isEmpty()) {
            return found
        }
        found.bundle?.let { extras.putAll(it) }
        return RouteMeta(found.path, found.className, extras)
    }
}

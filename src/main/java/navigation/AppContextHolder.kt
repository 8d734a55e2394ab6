package navigation

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The application context and the routes that open links, for callers that have no screen of their own. */
object AppContextHolder {
    /** The application context the router was started with. */
    @JvmStatic
    val appContext: Context?
        get() = NyRouter.appContext

    /** The route that opens [url] in another app with the intent [action] and [flags]. */
    @JvmStatic
    fun openUrl(url: String, flags: Int, action: String): RouteMeta =
        RouteMeta.external(url, action).also { it.flags = flags }

    /** [route], ready to open. */
    @JvmStatic
    fun toNavigation(route: RouteMeta): RouteMeta = route
}

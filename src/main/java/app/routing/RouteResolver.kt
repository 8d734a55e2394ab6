package app.routing

import com.torlanix.nineyirouter.exception.InitException
import handler.ResponseHandler
import com.torlanix.nineyirouter.NyRouter
import router.RouteOptions

/**
 * Returns a PendingRoute when a route matches and null otherwise. It throws if the router is not
 * initialized.
 */
fun String.resolveRoute(callback: RouteOptions?, scheme: Int): ResponseHandler? {
    if (!NyRouter.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(NyRouter::class.java) {
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter(null)
        }
        NyRouter.instance as NyRouter
    }
    val meta = NyRouter.findRoute(router, this)
    return if (!meta.isNotFound()) PendingRoute(meta) else null
}

/** Resolves links to in-app routes, for callers that reach it as a static. */
object RouteResolver {
    /** The route that opens [url] in the app, or null when no screen of the app does. */
    @JvmStatic
    fun resolveRoute(url: String): com.torlanix.nineyirouter.RouteMeta? = (url.resolveRoute(null, 0) as? PendingRoute)?.route
}

package router

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds routes to the app's screens through the shared router table. */
object Router {

    /** The shared router table, created on first use. */
    val router: NyRouter
        get() = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }

    /** The route of the app-scheme link [scheme], with [bundle] added to the screen's extras. */
    @JvmStatic
    fun schemeRoute(scheme: String, bundle: Bundle): RouteMeta {
        val meta = router.routeForLink(scheme)
        val extras = meta.bundle ?: Bundle()
        extras.putAll(bundle)
        return RouteMeta(meta.path, meta.className, extras)
    }
}

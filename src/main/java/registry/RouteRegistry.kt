package registry

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The app's route table, for navigators that build routes to its screens. */
class RouteRegistry(val router: NyRouter) {

    /** The route that opens [className] with [extras]. */
    fun route(path: String, className: String, extras: android.os.Bundle?): RouteMeta = RouteMeta(path, className, extras)

    companion object {
        @JvmStatic
        val instance: RouteRegistry
            get() = RouteRegistry(router.Router.router)
    }
}

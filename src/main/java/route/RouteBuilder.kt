package route

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds routes from the app's link strings. */
object RouteBuilder {

    /** The route of [link]; a link the app's router does not know gives an empty route, which opens nothing. */
    @JvmStatic
    fun routeEntry(context: Context, link: String): RouteMeta {
        if (!NyRouter.isInitialized) NyRouter.init(context)
        val router = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }
        return router.routeForLink(link)
    }
}

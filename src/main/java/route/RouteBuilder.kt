package route

import android.content.Context
import android.os.Bundle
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

    /** Extras for a route built with [build], besides its target's own. */
    @JvmStatic
    fun newOptions(): Bundle = Bundle()

    /** The route of the sale-page list of category [categoryId]. */
    @JvmStatic
    fun toSalePageList(categoryId: Int): RouteMeta =
        (NyRouter.instance ?: NyRouter()).routeForTarget("SalePageList", categoryId.toString())

    /** [target] with [options] added to its extras, ready to navigate from [context]. */
    @JvmStatic
    fun build(context: Context, options: Bundle, target: RouteMeta): RouteMeta {
        if (!NyRouter.isInitialized) NyRouter.init(context)
        return target.apply { arguments.putAll(options) }
    }
}

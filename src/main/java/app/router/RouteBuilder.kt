package app.router

import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds the routes of screens named by their route arguments. */
object RouteBuilder {
    /** The screen [args] names, with its arguments; a name the router does not know opens nothing. */
    @JvmStatic
    fun build(appScopeContext: Any?, args: WebActivityArgs): RouteMeta =
        (NyRouter.instance ?: NyRouter()).routeForTarget(args.routeName, null).also { meta ->
            val bundle = args.args?.toBundle() ?: return@also
            bundle.keySet().filter { bundle.get(it) == null }.forEach { bundle.remove(it) }
            if (!meta.isEmpty()) meta.arguments.putAll(bundle)
        }

    /** The web-view cart at [arg]'s URL, as the cart navigator builds it. */
    @JvmStatic
    fun buildShoppingCartV2Route(appScopeContext: Any?, arg: ShoppingCartV2Arg): RouteMeta = builders.RouteBuilder.build(appScopeContext, arg)

    /** The native cart, with the pay result's preview type. */
    @JvmStatic
    fun buildShoppingCartRoute(appScopeContext: Any?, args: ShoppingCartActivityArgs): RouteMeta =
        lh.Routes.shoppingCart().also { if (!it.isEmpty()) it.arguments.putString("previewType", args.previewType) }
}

package builders

import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta

/** Builds the route of the web-view shopping cart. */
object RouteBuilder {
    /** The web-view cart at [arg]'s URL (the shop's cart page when empty). */
    @JvmStatic
    fun build(appScopeContext: Any?, arg: ShoppingCartV2Arg): RouteMeta = lh.Routes.shoppingCartV2(arg)
}

package ol

import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta
import lh.Routes

/** Builds routes from typed route arguments. */
object RouteBuilder {
    fun buildRoute(routes: Routes, arg: ShoppingCartV2Arg): RouteMeta = routes.shoppingCartV2(arg)
}

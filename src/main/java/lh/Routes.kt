package lh

import android.os.Bundle
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The app's route table for the shopping cart pages. */
object Routes {
    private const val SHOPPING_CART_V2_ACTIVITY = "com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity"

    /** The web-view cart, opened at [arg]'s url. */
    fun shoppingCartV2(arg: ShoppingCartV2Arg): RouteMeta =
        RouteMeta("/ShoppingCartV2", SHOPPING_CART_V2_ACTIVITY, Bundle().apply { putString("url", arg.url) })

    /** The native shopping cart, as the router table knows it. */
    fun shoppingCart(): RouteMeta = (NyRouter.instance ?: NyRouter()).routeForLink("/ShoppingCart")
}

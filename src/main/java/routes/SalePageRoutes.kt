package routes

import com.torlanix.nineyirouter.RouteMeta
import router.Router

/** The extra that tells the product page it was opened from the shopping cart. */
const val EXTRA_IS_SHOPPING_CART = "isShoppingCart"

/** The route to the product page of [salePageId]. */
fun Router.toSalePage(salePageId: Int, isShoppingCart: Boolean): RouteMeta {
    val meta = router.routeForTarget("SalePage", salePageId.toString())
    meta.bundle?.putBoolean(EXTRA_IS_SHOPPING_CART, isShoppingCart)
    return meta
}

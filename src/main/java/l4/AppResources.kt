package l4

import app.routing.PendingRoute
import lh.Routes

/** Routes of app-wide pages for screens that open them after a flow ends. */
object AppResources {
    /** The default (native) shopping cart route, to be opened with [PendingRoute.route]. */
    fun navigateToShoppingCart(): PendingRoute = PendingRoute(Routes.shoppingCart())
}

package appresources

import android.content.res.Resources
import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import config.ConfigContext

/** The native shopping cart's routes and the app's resources. */
object AppResources {
    @JvmStatic
    val resources: Resources
        get() = ConfigContext.context.resources

    /** The native shopping cart. */
    @JvmStatic
    fun shoppingCartRoute(): RouteMeta = lh.Routes.shoppingCart()

    /** The route of [scheme] with [bundle] as its arguments. */
    @JvmStatic
    fun routeFor(appScopeContext: Any?, scheme: String, bundle: Bundle): RouteMeta =
        (NyRouter.instance ?: NyRouter()).routeForLink(scheme).also { if (!it.isEmpty()) it.arguments.putAll(bundle) }
}

/*
 * Opens the shopping cart. When the web-view cart flag is on, it navigates a ShoppingCartV2Arg
 * route that enters with EnterBottomTransition and, unless guest carts are allowed, passes a
 * LoginInterceptor. Otherwise it opens AppResources' cart route if either enabled check passes, or
 * else the route for the shoppingcart scheme string with an empty Bundle.
 */
package app.routing

import android.content.Context
import android.os.Bundle
import app.config.ShoppingCartWebViewConfig
import appresources.AppResources
import appstate.AppStateChecker
import builders.RouteBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta
import navigation.AppContextHolder
import res.DialogStringRes
import services.ModuleRegistry

/**
 * Navigates the user to the shopping cart page, either the web view version or the native one.
 */
class ShoppingCartNavigator(val context: Context) {

    /**
     * The promotion code goes into ShoppingCartV2Arg unchanged. Both navigateToShoppingCart and
     * UrlRoutingModule pass an empty string.
     */
    fun createShoppingCartRoute(promotionCode: String): RouteMeta {
        val cartConfig = ShoppingCartWebViewConfig(context)
        // The guest flag is read from a fresh config each time a route is built, so each route
        // carries the setting as it stood then.
        val isEnableCartP1Guest = cartConfig.isEnabledCartP1Guest
        return RouteBuilder.build(AppContextHolder.appContext, ShoppingCartV2Arg(promotionCode)).apply {
            withInfo {
                activity(EnterBottomTransition)
                if (!isEnableCartP1Guest) {
                    addInterceptor(LoginInterceptor())
                }
            }
        }
    }

    fun navigateToShoppingCart() {
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2) {
            createShoppingCartRoute("").navigate(context, null)
        } else {
            // Both enabled checks open the same route. The scheme lookup runs only when both
            // report disabled.
            if (AppStateChecker.check(context).isEnabled()) {
                AppResources.shoppingCartRoute().open(context)
            } else if (ModuleRegistry.getInstance().getSettings().isEnabled()) {
                AppResources.shoppingCartRoute().open(context)
            } else {
                AppResources.routeFor(
                    null,
                    AppResources.resources.getString(DialogStringRes.scheme_shoppingcart),
                    Bundle()
                ).open(context)
            }
        }
    }
}

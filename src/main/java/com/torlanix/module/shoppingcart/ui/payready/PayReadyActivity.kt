/*
 * Hosts the pay-ready web checkout step and sends the user back to a cart screen afterward.
 * createContentFragment picks the regional fragment and passes it the incoming URL. routeUrl opens
 * either the newer or the older cart route, then closes this screen.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callback.DialogAction
import app.common.PreviewConfig
import app.config.AppConfig
import app.config.ShoppingCartWebViewConfig
import app.core.AppContextHolder
import app.brivanor.BrivaNorState
import app.router.RouteBuilder
import app.routing.RouteInterceptors
import app.routing.ShoppingCartNavigator
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import java.util.Locale

open class PayReadyActivity :
    NyBaseContentFragmentActivity(),
    DialogAction {
    public override fun createContentFragment(): Fragment {
        val bundle = intent.extras ?: Bundle()
        val fragment: PayReadyFragment
        // The URL extra arrives under a long provider key and is stored again under
        // PayReadyFragment.URL; a missing extra passes null through.
        val args = Bundle().apply {
            putString(
                PayReadyFragment.URL,
                bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url")
            )
        }

        // Both branches set the flag to false, so neither regional fragment resets cookies in its
        // onCreate.
        if (AppConfig.isGlobalShoppingCart) {
            args.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = GlobalPayReadyFragment()
        } else {
            args.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = TaiwanPayReadyFragment()
        }

        fragment.arguments = args
        return fragment
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BrivaNorState.initState(null)
    }

    public override fun onCouponSelected(couponCode: String) {
    }

    public override fun onCheckoutCleared() {
    }

    /**
     * This screen is finished before the cart route is opened, so it is not kept under the cart.
     */
    public override fun returnToCart() {
        finish()
        ShoppingCartNavigator(this).navigateToShoppingCart()
    }

    public override fun routeUrl(url: String) {
        // The URL is lowercased before parsing, so the query key is read as "previewtype". For
        // "...?previewType=A" the query holds "previewtype=a" and the value read is "a". The
        // contains check ignores case, so it matches either spelling.
        val uri = Uri.parse(url.lowercase(Locale.getDefault()))
        val query = uri.query ?: ""
        val payResultPreviewType =
            if (PreviewConfig.getInstance(this).isPreviewEnabled()) {
                if (query.contains("previewType", true)) {
                    uri.getQueryParameter("previewtype")
                } else {
                    null
                }
            } else {
                null
            }

        // Only the older route uses the preview type. The newer route gets an empty argument and a
        // login guard built from the guest flag.
        if (ShoppingCartWebViewConfig(this).isShoppingCartWebViewEnable2) {
            val isEnableCartP1Guest = ShoppingCartWebViewConfig(this).isEnabledCartP1Guest
            val routeMeta = RouteBuilder.buildShoppingCartV2Route(AppContextHolder, ShoppingCartV2Arg(""))
            routeMeta.addInterceptor(RouteInterceptors.ShoppingCartLoginGuard(isEnableCartP1Guest))
            routeMeta.navigate(this, null)
        } else {
            RouteBuilder.buildShoppingCartRoute(AppContextHolder, ShoppingCartActivityArgs(payResultPreviewType))
                .navigate(this, null)
        }
        // Runs after either branch, so this screen always closes once a route has been requested.
        finish()
    }

}

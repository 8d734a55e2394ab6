package shop

import android.app.Activity
import app.request.RequestListener
import cartactions.ShopPageProvider
import cartactions.ShopProvider
import webview.WebResourceFilter

/** The cart page's links to the shop: none is taken over yet. */
class ShopUrlOverrider(val activity: Activity) : WebResourceFilter by WebResourceFilter({ _, _ -> false })

/** Hears the cart page's requests for its shop ([shop], [shopPage]). */
class ShopPageHandler(val activity: Activity, val shop: ShopProvider, val shopPage: ShopPageProvider) : RequestListener {
    override fun onRequest(request: android.webkit.WebResourceRequest?) {}
}

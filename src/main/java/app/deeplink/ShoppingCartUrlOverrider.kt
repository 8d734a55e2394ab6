/*
 * Decides navigation by path and route. A request whose normalized path matches the shopping-cart
 * index pattern is left to the WebView by returning false. Any other URL is offered first to
 * RouteResolver, whose route navigates natively, then to a web URL handler found through the
 * registered ServiceImpl. Either one consuming it returns true; if neither applies, false lets the
 * WebView load it.
 */
package app.deeplink

import android.content.Context
import android.webkit.WebResourceRequest
import app.routing.RouteResolver
import app.service.ServiceRegistry
import app.service.impl.ServiceImpl
import app.ui.helpers.normalize
import webview.WebResourceFilter
import webview.WebViewScope

class ShoppingCartUrlOverrider(
    private val context: Context
) : WebResourceFilter {

    private val patternList = listOf(
        ".*/shoppingcart/index.*"
    )

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean {
        val isOverride = patternList.firstOrNull { pattern ->
            request?.url?.path?.normalize()?.matches(pattern.toRegex()) == true
        } != null

        if (isOverride) {
            return false
        } else {
            val route = request?.url?.toString()?.let { RouteResolver.resolveRoute(it) }

            route?.let {
                it.navigate(context)
            } ?: run {
                val serviceProvider = ServiceRegistry.provider
                val handler = if (serviceProvider != null) {
                    (serviceProvider as ServiceImpl).findWebUrlHandler(request?.url?.toString().orEmpty())
                } else {
                    null
                }
                // A null provider or no matching handler returns false here, before the trailing
                // true is reached.
                handler?.handle(context) ?: return false
            }
            return true
        }
    }
}

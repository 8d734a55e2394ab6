/*
 * Detects a login-page request whose rt query parameter points at the shopping cart page, then
 * acts on the login state. Both the path test and the rt test must hold, and any exception while
 * matching yields false. On a match, a logged-in user triggers onAlreadyLogin; otherwise the app
 * routes to the cart. In both cases the method returns true.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import app.ui.helpers.KindNormalizer
import com.torlanix.base.router.args.ShoppingCartV2Arg
import login.LoginState
import navigation.AppContextHolder
import routing.RouteBuilder
import webview.WebResourceFilter
import webview.WebViewScope

/**
 * 登入相關：處理登入頁帶著 rt 參數轉向 shoppingCart 頁面。
 * 若已登入則回調外部流程，否則跳轉至購物車頁。
 */
class LoginRedirectUrlHandler(
    private val context: Context,
    private val onAlreadyLogin: () -> Unit
) : WebResourceFilter {

    override fun shouldOverrideUrl(
        scope: WebViewScope,
        request: WebResourceRequest?
    ): Boolean {
        val requestUrl = request?.url
        // rt is parsed as a URI of its own. A missing parameter or a parse failure leaves this
        // null, which makes the whole check false.
        val redirectUrl = requestUrl?.runCatching { getQueryParameter("rt")?.run(Uri::parse) }
            ?.getOrNull()

        return runCatching {
            requestUrl?.path?.let {
                // The path must contain /V2/Login/Index in any letter case; for example,
                // /m/v2/login/index matches.
                Regex(".*(?i)/V2/Login/Index.*", RegexOption.IGNORE_CASE).matches(it)
            } == true &&
                redirectUrl
                    ?.path
                    ?.let(KindNormalizer::normalize)
                    ?.let { Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE).matches(it) }
                    ?: false
        }.getOrDefault(false)
            .also { isRedirect ->
                if (isRedirect) {
                    // This runs inside also, so the side effects happen only when the result is
                    // true, and the Boolean is returned unchanged.
                    when {
                        LoginState.isLoggedIn() -> onAlreadyLogin()
                        else -> AppContextHolder.toNavigation(
                            RouteBuilder.buildRoute(AppContextHolder.appContext, ShoppingCartV2Arg(""))
                        ).execute(context, null)
                    }
                }
            }
    }
}

/*
 * Expires every cookie the CookieManager holds for the cart's cookie URL by resetting each cookie
 * name to CookieUtils' expired value, and does nothing when there are no cookies.
 */
package com.torlanix.module.shoppingcart.v2

import android.webkit.CookieManager

import cookie.CookieUtils

class ClearCookiesLambda(private val activity: ShoppingCartV2Activity) : () -> Unit {
    override fun invoke() {
        val url = activity.cookieHelper.cookieUrl.url()
        CookieManager.getInstance().apply {
            val cookies = getCookie(url) ?: return@apply
            for (cookie in cookies.split(";")) {
                val name = cookie.split("=")[0].trim()
                setCookie(url, name + CookieUtils.expiredCookieValue())
            }
        }
    }
}

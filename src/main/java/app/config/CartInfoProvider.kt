/*
 * Answers the cart's member, domain, shop and login queries by forwarding each one to
 * AppConfig.AppSettings, giving the shop id as a string.
 */
package app.config

import cart.CartInfo

class CartInfoProvider : CartInfo {
    override fun getMemberCode() = AppConfig.AppSettings.getMemberCode()
    override fun getDomain() = AppConfig.AppSettings.getDomain()
    override fun getShopId() = AppConfig.AppSettings.getShopId().toString()
    override fun isLoggedIn() = AppConfig.AppSettings.isLogin()
}

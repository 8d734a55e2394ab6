package cookie

import android.content.Context
import android.webkit.CookieManager
import app.adtrack.AdTrackIdHelper
import app.config.AppConfig
import app.url.ApiUrls
import memberstore.PreferenceStore

/** The web domains of the shopping cart's web view, whose auth cookies logout expires, and the cookies the cart's pages get. */
class CookieDomainProvider(private val context: Context) {
    fun getDomains(): List<String> =
        listOf(AppConfig.AppSettings.getShopUrl(), AppConfig.AppSettings.getWebViewDomain()).filter { it.isNotEmpty() }.distinct()

    /** The signed-in member's tokens. */
    val authInfo = AuthInfo()

    /** The app's version. */
    val appInfo = AppInfo()

    /** The ad track id. */
    val adTrackingHelper = AdTrackIdHelper(context)

    /** The site the cookies are set for: the shop's web host. */
    val cookieUrl = CookieUrl()

    /** The cookie domain of the cart's pages (ShoppingCartWebViewConfig). */
    fun cookieDomain(): String = app.config.ShoppingCartWebViewConfig(context).currentCookieDomain()

    /** Sets the cookie [name]=[value] for the shop's pages. */
    fun setCookie(name: String, value: String) {
        CookieManager.getInstance().setCookie(cookieUrl.url(), "$name=$value; path=/")
    }

    inner class AuthInfo {
        /** The member's session token (the backend's auth cookie), null for a guest. */
        fun authToken(): String? = PreferenceStore.from(context).memberToken

        /** The user token of the shop's web login; the app keeps none apart from [authToken]. */
        fun uAuthToken(): String? = null
    }

    class AppInfo {
        fun appVersion(): String = AppConfig.AppSettings.appVersion
    }

    class CookieUrl {
        fun url(): String = ApiUrls.getBaseUrl()
    }
}

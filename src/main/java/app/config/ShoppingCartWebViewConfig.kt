package app.config

import android.content.Context
import android.content.SharedPreferences
import app.locale.LocaleConfig
import preference.PrefsDelegate

/**
 * Preference defaults below are computed once, when this object is built, from the app settings
 * and locale at that moment.
 */
class ShoppingCartWebViewConfig(private val context: Context) {

    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.shoppingcart.webview", Context.MODE_PRIVATE) }

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Passing prefs here reads the lazy value at construction, so the preferences file is opened
     * when the object is built.
     */
    var sentPurchaseEventTransactionId by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.sentPurchaseEvent", "")

    val isShoppingCartWebViewEnable by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.isEnable", false)

    /** The same switch as [isShoppingCartWebViewEnable], under the name the cart routing uses. */
    val isShoppingCartWebViewEnable2: Boolean
        get() = isShoppingCartWebViewEnable

    val isEnabledCartP1Guest by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.isEnabledCartP1Guest", false)

    /**
     * The default link appends "&ls=r" only when the shop URL contains "qa".
     */
    val customWebViewLink by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.link", "https://${AppConfig.AppSettings.getDomain()}/V2/ShoppingCart/Index?shopId=${AppConfig.AppSettings.getShopId()}&lang=${LocaleConfig(context).getLanguage()}${if (AppConfig.AppSettings.getShopUrl().contains("qa")) "&ls=r" else ""}")

    val cookieDomain by PrefsDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.cookie_domain",
        if (AppConfig.AppSettings.getShopUrl().contains("qa")) ".dev-store.example" else
            when (RegionCode.fromValue(AppConfig.AppSettings.getRegionCode())) {
                RegionCode.Hk -> ".store-hk.example"
                RegionCode.My -> ".store-my.example"
                else -> ".store.example"
            },
    )

    var isProxyRequestCheckoutHeader by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.proxyRequestCheckoutHeader", false)

    var requestCheckoutUrlContains by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.requestCheckoutUrlContains", "")

    var showTelephone by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.showTelephone", false)

    var showPageTitle by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.showPageTitle", false)

    var showGroupName by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.showGroupName", false)

    var shouldShowShoppingCartFab by PrefsDelegate(prefs, "com.torlanix.shoppingcart.webview.showCartFab", false)
}

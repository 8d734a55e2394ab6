package cookie

import android.content.Context
import app.config.AppConfig

/** The web domains of the shopping cart's web view, whose auth cookies logout expires. */
class CookieDomainProvider(private val context: Context) {
    fun getDomains(): List<String> =
        listOf(AppConfig.AppSettings.getShopUrl(), AppConfig.AppSettings.getWebViewDomain()).filter { it.isNotEmpty() }.distinct()
}

package config

import android.content.Context

/** The shop settings a screen's repository sends with its requests: the shop id. */
class AppConfigRepo(private val context: Context) {
    fun getShopId(): Int {
        ConfigContext.init(context)
        return AppSettings.shopId()
    }
}

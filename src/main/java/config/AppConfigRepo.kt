package config

import android.content.Context

/** The shop settings a screen's repository sends with its requests: the shop id. */
class AppConfigRepo(private val context: Context) {
    fun getShopId(): Int {
        ConfigContext.init(context)
        return AppSettings.shopId()
    }

    /** Whether the shop searches part numbers (product codes); a setting, off unless set. */
    fun isPartNumberSearchEnabled(): Boolean {
        ConfigContext.init(context)
        return ConfigContext.preferences.getBoolean(KEY_PART_NUMBER_SEARCH, false)
    }

    companion object {
        const val KEY_PART_NUMBER_SEARCH = "com.torlanix.search.partNumber.enabled"
    }
}

package crm

import android.content.Context
import config.ConfigContext

/**
 * Whether the shop runs CRM member tiers; the welcome screen stores the shop's switch
 * (app.welcome.WelcomeDataSaveCoroutine, in its own preferences file).
 */
object CrmConfig {
    const val PREFS_NAME = "com.torlanix.shopapp.ShopContractSettingUtils"
    const val KEY_CRM_ENABLED = "com.torlanix.shopapp.iscrmenabled"

    @JvmStatic
    fun isEnabled(): Boolean =
        ConfigContext.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CRM_ENABLED, false)
}

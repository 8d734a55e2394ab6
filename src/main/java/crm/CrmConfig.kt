package crm

import config.ConfigContext

/**
 * Whether the shop runs CRM member tiers; the welcome screen stores the shop's switch.
 */
object CrmConfig {
    const val KEY_CRM_ENABLED = "com.torlanix.crm.enabled"

    @JvmStatic
    fun isEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_CRM_ENABLED, false)
}

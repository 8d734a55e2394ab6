package config

import settings.ModuleType

/**
 * The shop's app settings. The welcome screen writes them from the backend at start-up under the
 * KEY_* names; until then each read gives a plain default.
 */
object NyConfigV2 {

    const val KEY_SHOP_ID = "com.torlanix.shop.id"
    const val KEY_APP_VERSION = "com.torlanix.app.version"
    const val KEY_HOME_TAG_ENABLED = "com.torlanix.home.tag.enabled"
    const val KEY_COUPON_ENABLED = "com.torlanix.coupon.enabled"
    const val KEY_NEW_TRACKER = "com.torlanix.use.new.tracker"

    /** Prefix of the per-module switch, followed by the [ModuleType] name. */
    const val KEY_MODULE_PREFIX = "com.torlanix.module.enabled."

    /** Shop id used until the welcome screen stores one. */
    const val DEFAULT_SHOP_ID = 1

    /** Version used when neither a stored value nor the package version exists. */
    const val DEFAULT_APP_VERSION = "1.0.0"

    /** The shop this app belongs to. */
    @JvmStatic
    val shopId: Int
        get() = ConfigContext.preferences.getInt(KEY_SHOP_ID, DEFAULT_SHOP_ID)

    /** The app version name: stored value, else the package's versionName, else the default. */
    @JvmStatic
    val appVersion: String
        get() = ConfigContext.preferences.getString(KEY_APP_VERSION, null)
            ?: runCatching {
                val context = ConfigContext.context
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull()
            ?: DEFAULT_APP_VERSION

    /** Whether the home tag bar is shown on the main screen. */
    @JvmStatic
    fun isHomeTagEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_HOME_TAG_ENABLED, false)

    /** Whether [type] is switched on for this shop. */
    @JvmStatic
    fun isModuleEnabled(type: ModuleType): Boolean =
        ConfigContext.preferences.getBoolean(KEY_MODULE_PREFIX + type.name, false)

    /** Whether the coupon feature is switched on for this shop. */
    @JvmStatic
    fun isCouponEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_COUPON_ENABLED, false)

    /** Whether the new analytics tracker replaces the legacy one. */
    @JvmStatic
    fun useNewTracker(): Boolean = ConfigContext.preferences.getBoolean(KEY_NEW_TRACKER, false)
}

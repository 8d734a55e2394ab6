package app.config

import app.feature.MemberFeature
import config.ConfigContext
import config.NyConfigV2

/**
 * App-wide settings. The values the backend sends at start-up are stored under the KEY_* names in
 * the settings preferences (the welcome screen writes them); until then plain defaults apply.
 */
class AppConfig {

    companion object {
        const val KEY_SILENT_LOGIN = "com.torlanix.wallet.silent.login"
        const val KEY_PACKAGE_NAME = "com.torlanix.app.package.name"
        const val KEY_NON_GOOGLE_PLAY = "com.torlanix.app.non.google.play"
        const val KEY_UPDATE_TITLE = "com.torlanix.app.update.title"
        const val KEY_UPDATE_MESSAGE = "com.torlanix.app.update.message"
        const val KEY_WEB_DEBUGGABLE = "com.torlanix.web.debuggable"
        const val KEY_MEMBER_FEATURE_PREFIX = "com.torlanix.member.feature.enabled."

        /** The shared settings instance. */
        @JvmField
        val instance = AppConfig()
    }

    /** Shop-level settings read as statics. */
    object AppSettings {

        /** The shop id, as [NyConfigV2.shopId]. */
        @JvmStatic
        fun getShopId(): Int = NyConfigV2.shopId

        /** Whether the wallet logs the member in without asking. */
        @JvmStatic
        fun isSilentLogin(): Boolean = ConfigContext.preferences.getBoolean(KEY_SILENT_LOGIN, false)

        /** Whether the coupon feature is on, as [NyConfigV2.isCouponEnabled]. */
        @JvmStatic
        fun isCouponEnabled(): Boolean = NyConfigV2.isCouponEnabled()

        /** Whether the member [feature] is switched on for this shop. */
        @JvmStatic
        fun isMemberFeatureEnabled(feature: MemberFeature): Boolean =
            ConfigContext.preferences.getBoolean(KEY_MEMBER_FEATURE_PREFIX + feature.name, false)
    }

    /** The package to open in the store for updates: the stored one, else this app's. */
    fun defaultPackageName(): String =
        ConfigContext.preferences.getString(KEY_PACKAGE_NAME, null) ?: ConfigContext.context.packageName

    /** Whether updates come from outside Google Play (a web link instead of the store). */
    fun isNonGooglePlay(): Boolean = ConfigContext.preferences.getBoolean(KEY_NON_GOOGLE_PLAY, false)

    /** Fallback title of the update dialog. */
    fun getUpdateTitle(): String = ConfigContext.preferences.getString(KEY_UPDATE_TITLE, null) ?: ""

    /** Fallback message of the update dialog. */
    fun getUpdateMessage(): String = ConfigContext.preferences.getString(KEY_UPDATE_MESSAGE, null) ?: ""

    /** Whether WebView contents may be debugged. */
    fun isWebDebuggable(): Boolean = ConfigContext.preferences.getBoolean(KEY_WEB_DEBUGGABLE, false)
}

package app.config

import app.feature.MemberFeature
import appconfig.BrandType
import config.ConfigContext
import config.NyConfigV2
import shopmodule.ShopModule
import utils.LoginHelper

/**
 * App-wide settings. The values the backend sends at start-up are stored under the KEY_* names in
 * the settings preferences (the welcome screen writes them); until then plain defaults apply.
 */
class AppConfig {

    /** Whether this is a debug build of the app. */
    fun isDebugBuild(): Boolean = AppSettings.isDebugMode()

    companion object {
        const val KEY_SILENT_LOGIN = "com.torlanix.wallet.silent.login"
        const val KEY_BFF_ENABLED = "com.torlanix.bff.enabled"
        const val KEY_MEMBER_CODE = "com.torlanix.member.code"
        const val KEY_WEBVIEW_DOMAIN = "com.torlanix.webview.domain"
        const val KEY_THIRD_DOMAIN = "com.torlanix.shop.third.domain"
        const val KEY_MONTH_YEAR_PICKER = "com.torlanix.member.month.year.picker"
        const val KEY_PACKAGE_NAME = "com.torlanix.app.package.name"
        const val KEY_NON_GOOGLE_PLAY = "com.torlanix.app.non.google.play"
        const val KEY_UPDATE_TITLE = "com.torlanix.app.update.title"
        const val KEY_UPDATE_MESSAGE = "com.torlanix.app.update.message"
        const val KEY_WEB_DEBUGGABLE = "com.torlanix.web.debuggable"
        const val KEY_MEMBER_FEATURE_PREFIX = "com.torlanix.member.feature.enabled."

        const val KEY_APP_KEY = "com.torlanix.app.key"
        const val KEY_SHOP_URL = "com.torlanix.shop.url"
        const val KEY_REGION_CODE = "com.torlanix.region.code"
        const val KEY_PROFILE_OPTION = "com.torlanix.app.profile.option"
        const val KEY_PX_ENABLED = "com.torlanix.px.enabled"
        const val KEY_EXTERNAL_BROWSERS = "com.torlanix.external.browsers"
        const val KEY_LOYALTY_POINT_NAME_ENABLED = "com.torlanix.loyalty.point.name.enabled"
        const val KEY_VIP_STICKER_POINT = "com.torlanix.vip.sticker.point"
        const val KEY_BRIVANOR_SETTING_ORDER = "com.torlanix.brivanor.setting.order"
        const val KEY_BRAND_TYPE = "com.torlanix.brand.type"
        const val KEY_SHOP_MODULE_PREFIX = "com.torlanix.shop.module.enabled."
        const val KEY_PHOTO_FOLDER_NAME = "com.torlanix.photo.folder.name"
        const val KEY_COUNTRY_CODE = "com.torlanix.shop.country.code"
        const val KEY_MEMBER_CARD_ENABLED = "com.torlanix.shop.membercard.enabled"
        const val KEY_MEMBER_CARD_ID = "com.torlanix.shop.membercard.id"
        const val KEY_CUSTOM_PAY_ENABLED = "com.torlanix.custompay.enabled"
        const val KEY_CUSTOM_PAY_NAME = "com.torlanix.custompay.name"
        const val KEY_CUSTOM_PAY_URL = "com.torlanix.custompay.url"

        /** Member zone setting rows in their default order (appconfig.MemberZoneItemType names). */
        @JvmField
        val DEFAULT_BRIVANOR_SETTING_ORDER: List<String> = appconfig.MemberZoneItemType.entries.map { it.name }

        /** Whether the shop is a Hong Kong or Malaysia one: its checkout is the global one (else the Taiwan one). */
        @JvmStatic
        val isGlobalShoppingCart: Boolean get() = RegionCode.fromValue(AppSettings.getRegionCode()) in setOf(RegionCode.Hk, RegionCode.My)

        /** The domain of the cart's web cookies (ShoppingCartWebViewConfig.cookieDomain). */
        @JvmStatic
        fun getCookieDomain(): String = ShoppingCartWebViewConfig(ConfigContext.context).currentCookieDomain()

        /** Whether this is a debuggable build of the app (AppSettings.isDebugMode). */
        @JvmStatic
        fun isDebugMode(): Boolean = AppSettings.isDebugMode()

        /** The app flavour: "px" for PX shops ([KEY_PX_ENABLED]), else "torlanix". */
        @JvmStatic
        fun getFlavor(): String = if (ConfigContext.preferences.getBoolean(KEY_PX_ENABLED, false)) "px" else "torlanix"

        /** The app key of the shop's app profile. */
        @JvmStatic
        var appKey: String
            get() = ConfigContext.preferences.getString(KEY_APP_KEY, null) ?: ""
            set(value) = ConfigContext.preferences.edit().putString(KEY_APP_KEY, value).apply()

        /** The profile option of the shop's app profile. */
        @JvmStatic
        var profileOption: String
            get() = ConfigContext.preferences.getString(KEY_PROFILE_OPTION, null) ?: ""
            set(value) = ConfigContext.preferences.edit().putString(KEY_PROFILE_OPTION, value).apply()

        /** Whether this run's remote config fetch succeeded. */
        @JvmStatic
        @Volatile
        var isRemoteConfigFetched: Boolean = false

        /** Browsers that open shop links outside the app (package names). */
        @JvmStatic
        var externalBrowserList: List<String>
            get() = ConfigContext.preferences.getStringSet(KEY_EXTERNAL_BROWSERS, null)?.toList() ?: emptyList()
            set(value) = ConfigContext.preferences.edit().putStringSet(KEY_EXTERNAL_BROWSERS, value.toSet()).apply()

        @JvmStatic
        val webPageConfig: WebPageConfig get() = WebPageConfig(ConfigContext.context)

        @JvmStatic
        val fbFanPageConfig: FbFanPageConfig get() = FbFanPageConfig(ConfigContext.context)

        @JvmStatic
        val soldOutTypeConfig: SoldOutTypeConfig get() = SoldOutTypeConfig(ConfigContext.context)

        @JvmStatic
        fun getSalePageConfig(): SalePageConfig = SalePageConfig(ConfigContext.context)

        /** The product type the sale page's ads are asked for. */
        const val adProductType = "SalePage"

        @JvmStatic
        val addMultipleQuantitiesConfig: AddMultipleQuantitiesConfig
            get() = AddMultipleQuantitiesConfig(ConfigContext.context)

        @JvmStatic
        val memberConfig: MemberConfig get() = MemberConfig(ConfigContext.context)

        @JvmStatic
        val shoppingCartWebViewConfig: ShoppingCartWebViewConfig
            get() = ShoppingCartWebViewConfig(ConfigContext.context)

        @JvmStatic
        val externalBrowserConfig: ExternalBrowserConfig get() = ExternalBrowserConfig(ConfigContext.context)

        /** The stored remote config. */
        @JvmStatic
        fun getRemoteConfigPrefs(): RemoteConfigPrefs = RemoteConfigPrefs(ConfigContext.context)

        /** The remote config's switch of feature [name] (e.g. an SDK's), with its settings; null when it has none. */
        @JvmStatic
        fun getFeatureFlag(name: String): FeatureFlag? {
            val prefs = getRemoteConfigPrefs()
            val enabled = prefs.featureSwitches[name] ?: return null
            return FeatureFlag(enabled, prefs.featureSettings[name])
        }

        /** The shop id, as [NyConfigV2.shopId]. */
        @JvmStatic
        fun getShopId(): Int = NyConfigV2.shopId

        /** The app's language tag, e.g. "zh-TW". */
        @JvmStatic
        fun getLocale(): String = app.locale.LocaleConfig(ConfigContext.context).locale.toLanguageTag()

        /** Whether the shop uses the PX (retail store) services. */
        @JvmStatic
        fun isPxEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_PX_ENABLED, false)

        /** Whether the shop's own name for loyalty points is shown instead of the default one. */
        @JvmStatic
        fun isLoyaltyPointNameEnabled(): Boolean =
            ConfigContext.preferences.getBoolean(KEY_LOYALTY_POINT_NAME_ENABLED, false)

        /** Whether sticker points come from the VIP member data rather than the membership card. */
        @JvmStatic
        fun isUsingVipStickerPoint(): Boolean = ConfigContext.preferences.getBoolean(KEY_VIP_STICKER_POINT, false)

        /**
         * The order of the member zone's setting rows, as a comma-separated list of
         * appconfig.MemberZoneItemType names; every row in its declared order until stored.
         */
        @JvmStatic
        val brivaNorSettingOrder: List<String>
            get() = ConfigContext.preferences.getString(KEY_BRIVANOR_SETTING_ORDER, null)
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?: DEFAULT_BRIVANOR_SETTING_ORDER

        /** The brand this app is built for; [BrandType.DEFAULT] until stored. */
        @JvmStatic
        fun getBrandType(): BrandType = BrandType.from(ConfigContext.preferences.getString(KEY_BRAND_TYPE, null))

        /** Which screen shows the member zone's VIP links: the brand's own, else the plain web page. */
        @JvmStatic
        fun getVipLinkType(): VipLinkType =
            VipLinkType.values().firstOrNull { it.name == getBrandType().name } ?: VipLinkType.NONE

        /** Whether the shop [module] is switched on for this shop. */
        @JvmStatic
        fun isModuleEnabled(module: ShopModule): Boolean =
            ConfigContext.preferences.getBoolean(KEY_SHOP_MODULE_PREFIX + module.name, false)

        /** Whether the member [feature] is switched on, as [AppSettings.isMemberFeatureEnabled]. */
        @JvmStatic
        fun isFeatureEnabled(feature: MemberFeature): Boolean = AppSettings.isMemberFeatureEnabled(feature)

        /** Whether a member is logged in, as utils.LoginHelper tells (a member token is stored). */
        @JvmStatic
        val isLoggedIn: Boolean
            get() = LoginHelper.isLoggedIn(ConfigContext.context)

        /** The shared settings instance. */
        @JvmField
        val instance = AppConfig()

        /** The shop-level settings, as [AppSettings]. */
        @JvmStatic
        fun getAppSettings(): AppSettings = AppSettings

        /** Whether the shop's custom pay is switched on, as [AppSettings.customPayEnabled]. */
        @JvmStatic
        val isCustomPaymentEnabled: Boolean
            get() = AppSettings.customPayEnabled
    }

    /** The shop id, as [NyConfigV2.shopId]. */
    fun shopId(): Int = NyConfigV2.shopId

    /** The unit custom-UI sizes are given in ("px" or "dp"), from the remote config's "CustomUIUnit" settings; "dp" without them. */
    val unit: String
        get() = getFeatureFlag("CustomUIUnit")?.getSettingsJson() ?: "dp"

    /** The remote config's settings; [Settings.current] holds what the app now runs with. */
    val settings = Settings()

    class Settings {
        val current: Settings
            get() = this

        /** The switched features of the current settings. */
        val features = Features()
    }

    class Features {
        /** Whether a scanned link may be opened: the remote config's "OpenUrl" switch (off without it). */
        fun isOpenUrlEnabled(): Boolean = getFeatureFlag("OpenUrl")?.isEnabled() == true
    }

    /** Whether links open in the app's own browser: the remote config's "InAppBrowser" switch (off without it). */
    fun isInAppBrowserEnabled(): Boolean = getFeatureFlag("InAppBrowser")?.isEnabled() == true

    /** The smart tag switch of the remote config; off when the config has none. */
    fun smartTagConfig(): FeatureFlag = getFeatureFlag("SmartTag") ?: FeatureFlag(false, null)

    /** Shop-level settings read as statics. */
    object AppSettings {

        /** The application id (package name) of this app, e.g. for its FileProvider authority. */
        @JvmStatic
        val appId: String
            get() = ConfigContext.context.packageName

        /** The folder under Pictures where member zone photos are saved: stored name, else the app's label. */
        @JvmStatic
        fun getPhotoFolderName(): String =
            ConfigContext.preferences.getString(KEY_PHOTO_FOLDER_NAME, null)
                ?: ConfigContext.context.applicationInfo.loadLabel(ConfigContext.context.packageManager).toString()

        /** The shop id, as [NyConfigV2.shopId]. */
        @JvmStatic
        fun getShopId(): Int = NyConfigV2.shopId

        /** The app's name as the launcher shows it. */
        @JvmStatic
        fun getAppName(): String =
            ConfigContext.context.applicationInfo.loadLabel(ConfigContext.context.packageManager).toString()

        /** The shop's country code (e.g. "TW", "HK"), stored with the shop settings; "TW" when unset. */
        @JvmStatic
        fun getCountryCode(): String =
            ConfigContext.preferences.getString(KEY_COUNTRY_CODE, null) ?: "TW"

        /** The shop's web host, from the stored shop URL (e.g. "shop.example"). */
        @JvmStatic
        fun getDomain(): String = android.net.Uri.parse(getShopUrl()).host ?: ""

        /** The app's own link scheme: its package name (see config.AppSettings.isAppScheme). */
        @JvmStatic
        fun appScheme(): String = ConfigContext.context.packageName

        /** The shop's other web host: the web views' domain, else the shop's own. */
        @JvmStatic
        fun getAltDomain(): String = getWebViewDomain().let { android.net.Uri.parse(it).host ?: it }.ifEmpty { getDomain() }

        /** The shop's third web host ([KEY_THIRD_DOMAIN]), else the shop's own. */
        @JvmStatic
        fun getThirdDomain(): String = ConfigContext.preferences.getString(KEY_THIRD_DOMAIN, null) ?: getDomain()

        /** The remote config's "OpenExternalUrl" switch: plain-http links of other hosts leave the app; off when unset. */
        @JvmStatic
        fun getFeatureSwitch(): RemoteConfigPrefs.FeatureSwitch =
            RemoteConfigPrefs.FeatureSwitch("OpenExternalUrl", getRemoteConfigPrefs().featureSwitches["OpenExternalUrl"] ?: false)

        /** The shop's payment on [platform] (its pay page's host), or null when the shop has none. */
        @JvmStatic
        fun getPaymentConfig(platform: payment.PaymentPlatform): ShopPayment? = app.config.AppSettings.find(platform.name)

        /** The shop's web URL as stored by the welcome screen; empty until then. */
        @JvmStatic
        fun getShopUrl(): String = ConfigContext.preferences.getString(KEY_SHOP_URL, null) ?: ""

        /** The shop's region code (see [RegionCode]); "TW" until stored. */
        @JvmStatic
        fun getRegionCode(): String = ConfigContext.preferences.getString(KEY_REGION_CODE, null) ?: "TW"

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

        /** Whether the member zone (BrivaNor) is on, from the remote config. */
        @JvmStatic
        fun isBrivaNorEnabled(): Boolean = getRemoteConfigPrefs().isBrivaNorEnabled

        /** The shop's brand id in backend calls: the shop id. */
        @JvmStatic
        fun getBrandId(): Int = NyConfigV2.shopId

        /** The shop's merchant id in backend calls: the shop id. */
        @JvmStatic
        fun getMerchantId(): Int = NyConfigV2.shopId

        /** Whether GraphQL goes through the persisted-query (BFF) endpoint. */
        @JvmStatic
        fun isBffEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_BFF_ENABLED, false)

        /** Stores the logged-in member's code ("" when logged out). */
        @JvmStatic
        fun setMemberCode(memberCode: String) {
            ConfigContext.preferences.edit().putString(KEY_MEMBER_CODE, memberCode).apply()
        }

        /** The logged-in member's code, "" when logged out. */
        @JvmStatic
        fun getMemberCode(): String = ConfigContext.preferences.getString(KEY_MEMBER_CODE, null) ?: ""

        /** Whether a member is logged in, as [AppConfig.isLoggedIn]. */
        @JvmStatic
        fun isLogin(): Boolean = isLoggedIn

        /** The shop's custom pay (a payment button of its own): switch, button name and page. */
        val customPayEnabled: Boolean get() = ConfigContext.preferences.getBoolean(KEY_CUSTOM_PAY_ENABLED, false)
        val customPayName: String? get() = ConfigContext.preferences.getString(KEY_CUSTOM_PAY_NAME, null)
        val customPayUrl: String? get() = ConfigContext.preferences.getString(KEY_CUSTOM_PAY_URL, null)

        /** The shop's web domain (its URL), "" when unknown. */
        @JvmStatic
        fun getShopDomain(): String = getShopUrl()

        /** The domain the web views load the shop from, "" when unknown. */
        @JvmStatic
        fun getWebViewDomain(): String = ConfigContext.preferences.getString(KEY_WEBVIEW_DOMAIN, null) ?: ""

        /** The app's version name. */
        @JvmStatic
        val appVersion: String
            get() = NyConfigV2.appVersion

        /** Whether the shop's stamp points are on, as [config.AppSettings.isStampPointEnabled]. */
        @JvmStatic
        fun isStampPointEnabled(): Boolean = config.AppSettings.isStampPointEnabled()

        /** Whether the shop has member cards (its links open the member card manager). */
        @JvmStatic
        fun isMemberCardEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_MEMBER_CARD_ENABLED, false)

        /** The id of the member's main card; 0 when unset. */
        @JvmStatic
        fun getMemberCardId(): Int = ConfigContext.preferences.getInt(KEY_MEMBER_CARD_ID, 0)

        /** Whether this is a debuggable build of the app. */
        @JvmStatic
        fun isDebugMode(): Boolean =
            (ConfigContext.context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /** The id in the shop's referral links ("/ref/<id>"): the shop id. */
        @JvmStatic
        fun getRefId(): Int = getShopId()

        /** The shop's region code, as [getRegionCode]. */
        @JvmStatic
        val regionValue: String
            get() = getRegionCode()

        /** The app's settings instance. */
        @JvmStatic
        fun getAppConfig(): AppConfig = instance
    }

    /** Whether date fields ask only for a year and a month (set with the shop's settings). */
    fun isMonthYearPickerEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_MONTH_YEAR_PICKER, false)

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

    /** Whether links may open in Custom Tabs: the remote config's "CustomTabs" switch (off without one). */
    val isCustomTabsEnabled: Boolean
        get() = getFeatureFlag("CustomTabs")?.isEnabled() ?: false
}

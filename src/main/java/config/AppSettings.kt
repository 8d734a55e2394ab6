package config

import com.torlanix.R
import com.torlanix.thirdpartysdk.QuantumGraphSdk

/**
 * App-wide settings that come with the app itself, and the member's outer id.
 */
object AppSettings {

    /**
     * True for the app's own link schemes: its package name and its referral scheme
     * (string ref_scheme), in any case.
     */
    @JvmStatic
    fun isAppScheme(scheme: String?): Boolean {
        if (scheme == null) return false
        val context = ConfigContext.context
        return scheme.equals(context.packageName, ignoreCase = true) ||
            scheme.equals(context.getString(R.string.ref_scheme), ignoreCase = true)
    }

    /**
     * Whether the member's outer id must be known: the Appier (QuantumGraph) SDK is on and
     * identifies members by it (user id type "OuterId").
     */
    @JvmStatic
    fun isOuterIdRequired(): Boolean =
        QuantumGraphSdk.isEnabled() && QuantumGraphSdk.getQuantumGraphSettings()?.getUserIdType() == "OuterId"

    /** The member's id in the shop's own system (outer id), as the login stored it; empty when unknown. */
    @JvmStatic
    fun getOuterId(): String = ConfigContext.preferences.getString(KEY_OUTER_ID, null).orEmpty()

    @JvmStatic
    fun setOuterId(outerId: String) {
        ConfigContext.preferences.edit().putString(KEY_OUTER_ID, outerId).apply()
    }

    /** The shop id, as app.config.AppConfig.getShopId. */
    @JvmStatic
    fun shopId(): Int = app.config.AppConfig.getShopId()

    /** Whether the member [feature] is switched on for this shop. */
    @JvmStatic
    fun isMemberFeatureEnabled(feature: app.feature.MemberFeature): Boolean = app.config.AppConfig.isFeatureEnabled(feature)

    /** Whether the member form's member-right box starts ticked. */
    @JvmStatic
    val isMemberRightCheckedByDefault: Boolean
        get() = ConfigContext.preferences.getBoolean(KEY_MEMBER_RIGHT_CHECKED, false)

    /** Whether the birthday is asked as year and month only (sent with day 1). */
    @JvmStatic
    val isBirthdayMonthDay: Boolean
        get() = ConfigContext.preferences.getBoolean(KEY_BIRTHDAY_MONTH_DAY, false)

    /** Whether adding a product always opens the SKU selection, also for single-SKU products. */
    @JvmStatic
    fun isSkuEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_SKU_ENABLED, false)

    /** The shop's member-zone id in member calls: the shop id. */
    @JvmStatic
    fun getBrivaNorId(): Int = shopId()

    /** Stores whether the member card is on (from the VIP display settings at login). */
    @JvmStatic
    fun setMembershipCardEnabled(enabled: Boolean) = putBoolean(KEY_MEMBERSHIP_CARD, enabled)

    /** Stores the wallet settings (from the VIP display settings at login), as JSON. */
    @JvmStatic
    fun setWalletSettingData(data: Any?) {
        ConfigContext.preferences.edit().putString(KEY_WALLET_SETTING, com.google.gson.Gson().toJson(data)).apply()
    }

    @JvmStatic
    fun setStampPointEnabled(enabled: Boolean) = putBoolean(KEY_STAMP_POINT, enabled)

    /** Whether the shop's stamp points are on (stored at login); off until then. */
    @JvmStatic
    fun isStampPointEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_STAMP_POINT, false)

    @JvmStatic
    fun setStoredValueEnabled(enabled: Boolean) = putBoolean(KEY_STORED_VALUE, enabled)

    private fun putBoolean(key: String, value: Boolean) {
        ConfigContext.preferences.edit().putBoolean(key, value).apply()
    }

    /** Read by app.config.AppConfig.AppSettings.isMemberCardEnabled. */
    private const val KEY_MEMBERSHIP_CARD = app.config.AppConfig.KEY_MEMBER_CARD_ENABLED
    private const val KEY_WALLET_SETTING = "com.torlanix.wallet.setting.data"
    private const val KEY_STAMP_POINT = "com.torlanix.stamp.point.enabled"
    private const val KEY_STORED_VALUE = "com.torlanix.stored.value.enabled"
    private const val KEY_SKU_ENABLED = "com.torlanix.sku.enabled"
    private const val KEY_OUTER_ID = "com.torlanix.member.outer.id"
    private const val KEY_MEMBER_RIGHT_CHECKED = "com.torlanix.member.right.checked"
    private const val KEY_BIRTHDAY_MONTH_DAY = "com.torlanix.member.birthday.month.day"
}

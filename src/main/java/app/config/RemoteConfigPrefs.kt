package app.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.PrefsDelegate

/** The shop's remote config (feature switches, tabs, URLs) as the welcome screen last stored it. */
class RemoteConfigPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.remoteconfig", Context.MODE_PRIVATE)
    private val gson = Gson()

    var isShopHomeEnabled by PrefsDelegate(prefs, "isShopHomeEnabled", false)
    var isBrivaNorEnabled by PrefsDelegate(prefs, "isBrivaNorEnabled", false)
    var isPointsEnabled by PrefsDelegate(prefs, "isPointsEnabled", false)
    var isCouponEnabled by PrefsDelegate(prefs, "isCouponEnabled", false)
    var isStoreLocatorEnabled by PrefsDelegate(prefs, "isStoreLocatorEnabled", false)
    var isShoppingCartEnabled by PrefsDelegate(prefs, "isShoppingCartEnabled", false)
    var isSearchEnabled by PrefsDelegate(prefs, "isSearchEnabled", false)
    var customerServiceUrl by PrefsDelegate(prefs, "customerServiceUrl", "")
    var isMessageCenterEnabled by PrefsDelegate(prefs, "isMessageCenterEnabled", false)
    var isInvoiceEnabled by PrefsDelegate(prefs, "isInvoiceEnabled", false)
    var isQrCodeEnabled by PrefsDelegate(prefs, "isQrCodeEnabled", false)
    var isWishListEnabled by PrefsDelegate(prefs, "isWishListEnabled", false)
    var isPushEnabled by PrefsDelegate(prefs, "isPushEnabled", false)
    var privacyPolicyUrl by PrefsDelegate(prefs, "privacyPolicyUrl", "")
    var isLocationEnabled by PrefsDelegate(prefs, "isLocationEnabled", false)
    var isCyteRoEnabled by PrefsDelegate(prefs, "isCyteRoEnabled", false)
    var cashServiceUrl by PrefsDelegate(prefs, "cashServiceUrl", "")
    var spendingHistoryUrl by PrefsDelegate(prefs, "spendingHistoryUrl", "")

    /** The bottom tabs by name, in order. */
    var navigationTabs: List<String>
        get() = readJson("navigationTabs", object : TypeToken<List<String>>() {}) ?: emptyList()
        set(value) = writeJson("navigationTabs", value)

    /** Pages the shop hides. */
    var hiddenPages: List<String>
        get() = readJson("hiddenPages", object : TypeToken<List<String>>() {}) ?: emptyList()
        set(value) = writeJson("hiddenPages", value)

    /** Feature switches by name. */
    var featureSwitches: Map<String, Boolean>
        get() = readJson("featureSwitches", object : TypeToken<Map<String, Boolean>>() {}) ?: emptyMap()
        set(value) = writeJson("featureSwitches", value)

    /** The settings (a JSON text, e.g. an SDK's keys) of the feature switches that carry them, by name. */
    var featureSettings: Map<String, String>
        get() = readJson("featureSettings", object : TypeToken<Map<String, String>>() {}) ?: emptyMap()
        set(value) = writeJson("featureSettings", value)

    /** Turns the raw switches ("name" on/off entries) into a map by name; a repeated name keeps the last. */
    fun toFeatureMap(switches: List<FeatureSwitch>?): Map<String, Boolean> =
        switches.orEmpty().associate { it.name to it.isEnabled }

    private fun <T> readJson(key: String, type: TypeToken<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson<T>(it, type.type) }

    private fun writeJson(key: String, value: Any) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    /** One raw feature switch of the remote config, with the feature's settings when it has any. */
    data class FeatureSwitch(val name: String = "", val isEnabled: Boolean = false, val settingsJson: String? = null)
}

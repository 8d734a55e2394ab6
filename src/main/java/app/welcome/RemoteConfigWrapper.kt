package app.welcome

import app.config.RemoteConfigPrefs

/** The shop's remote config for the welcome page: feature switches, tabs and service URLs. */
data class RemoteConfigWrapper(
    val isShopHomeEnabled: Boolean = false,
    val isBrivaNorEnabled: Boolean = false,
    val isPointsEnabled: Boolean = false,
    val isCouponEnabled: Boolean = false,
    val isStoreLocatorEnabled: Boolean = false,
    val isShoppingCartEnabled: Boolean = false,
    val navigationTabs: List<String> = emptyList(),
    val isSearchEnabled: Boolean = false,
    val customerServiceUrl: String = "",
    val featureSwitches: List<RemoteConfigPrefs.FeatureSwitch>? = null,
    val isMessageCenterEnabled: Boolean = false,
    val isInvoiceEnabled: Boolean = false,
    val hiddenPages: List<String> = emptyList(),
    val isQrCodeEnabled: Boolean = false,
    val isWishListEnabled: Boolean = false,
    val isPushEnabled: Boolean = false,
    val privacyPolicyUrl: String = "",
    val isLocationEnabled: Boolean = false,
    val isCyteRoEnabled: Boolean = false,
    val cashServiceUrl: String? = null,
    val spendingHistoryUrl: String? = null,
)

/** A remote config fetch: whether it succeeded and the config, null when there is none. */
class RemoteConfigResult(val isSuccess: Boolean, val data: RemoteConfigWrapper?)

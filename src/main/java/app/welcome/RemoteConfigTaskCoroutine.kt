/*
 * Copies a fetched remote config into the stored config preferences, one field at a time. The
 * fetched flag is set from the result's success before the data check. A result without data
 * therefore still records the outcome but leaves every stored setting as it was.
 */
package app.welcome

import app.config.AppConfig

internal suspend fun WelcomeViewModel.remoteConfigTaskCoroutine() {
    val configResult = repository.fetchRemoteConfig()
    AppConfig.isRemoteConfigFetched = configResult.isSuccess

    val appConfig = AppConfig.getRemoteConfigPrefs()
    val wrapper =
        configResult.data ?: return

    appConfig.isShopHomeEnabled = wrapper.isShopHomeEnabled
    appConfig.isBrivaNorEnabled = wrapper.isBrivaNorEnabled
    appConfig.isPointsEnabled = wrapper.isPointsEnabled
    appConfig.isCouponEnabled = wrapper.isCouponEnabled
    appConfig.isStoreLocatorEnabled = wrapper.isStoreLocatorEnabled
    appConfig.isShoppingCartEnabled = wrapper.isShoppingCartEnabled
    appConfig.navigationTabs = wrapper.navigationTabs
    appConfig.isSearchEnabled = wrapper.isSearchEnabled

    appConfig.customerServiceUrl = wrapper.customerServiceUrl
    appConfig.featureSwitches = appConfig.toFeatureMap(wrapper.featureSwitches)
    // Feature settings keep only switches that carry settings JSON, keyed by switch name. A null
    // switch list gives an empty map, and when names repeat the last entry wins.
    appConfig.featureSettings = wrapper.featureSwitches.orEmpty()
        .mapNotNull { switch -> switch.settingsJson?.let { switch.name to it } }.toMap()

    appConfig.isMessageCenterEnabled = wrapper.isMessageCenterEnabled
    appConfig.isInvoiceEnabled = wrapper.isInvoiceEnabled

    appConfig.hiddenPages = wrapper.hiddenPages

    appConfig.isQrCodeEnabled = wrapper.isQrCodeEnabled
    appConfig.isWishListEnabled = wrapper.isWishListEnabled

    appConfig.isPushEnabled = wrapper.isPushEnabled
    appConfig.privacyPolicyUrl = wrapper.privacyPolicyUrl

    appConfig.isLocationEnabled = wrapper.isLocationEnabled
    appConfig.isCyteRoEnabled = wrapper.isCyteRoEnabled

    // Null cash service and spending history URLs are replaced before storing. The other URLs are
    // copied exactly as they arrive.
    val cashServiceUrl =
        (wrapper.cashServiceUrl) ?: ""
    appConfig.cashServiceUrl = cashServiceUrl

    val spendingHistoryUrl =
        (wrapper.spendingHistoryUrl) ?: ""
    appConfig.spendingHistoryUrl = spendingHistoryUrl
}

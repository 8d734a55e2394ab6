package app.welcome

/** The shop's app profile: app key, web-page, cart and display settings the welcome screen stores. */
data class AppProfile(
    val appKey: String = "",
    val showWebPageIcon: Boolean = false,
    val isWebUrlEnabled: Boolean = false,
    val allWebUrl: String = "",
    val domainName: String = "",
    val isFbFanPageEnabled: Boolean = false,
    val profileOption: String = "",
    val soldOutType: Int = 0,
    val isAddMultiple: Boolean = false,
    val isAllowSqEc: Boolean = false,
    val showTelephone: Boolean = false,
    val showPageTitle: Boolean = false,
    val showGroupName: Boolean = false,
    val useSystemLocale: Boolean = false,
    val pxServices: List<String>? = null,
    val cartConnectEnabled: Boolean = false,
    val webViewCartEnabled: Boolean = false,
    val channelEnabled: Boolean = false,
    val talmeRiaSetting: TalmeRiaSetting = TalmeRiaSetting(),
    val proxyRequestCheckoutHeader: Boolean = false,
    val requestCheckoutUrl: String = "",
    val cartDisplayModes: List<String> = emptyList(),
    val sellerCartEnabled: Boolean = false,
    val sellerShoppingApiEnabled: Boolean = false,
    val payments: List<app.config.ShopPayment> = emptyList(),
    val recommendationSettingId: Int = 0,
) {
    /** The TalmeRia chat button: whether it is on, its icon style and where it shows. */
    data class TalmeRiaSetting(
        val isEnableTalmeRia: Boolean = false,
        val iconStyle: Named = Named(),
        val showType: Named = Named(),
    )

    /** A named option of the profile. */
    data class Named(val value: String = "")
}

package app.welcome

/**
 * The shop's welcome-page settings: CMS theme, contract, static, feature, referrer and store-list
 * settings, and the member-tier card themes. A null section is not sent by the shop.
 */
data class WelcomePageData(
    val memberTierCardThemes: List<MemberTierCardTheme>? = null,
    val cmsState: CmsState? = null,
    val memberTierSettings: Map<String, Any?>? = null,
    val contract: Contract? = null,
    val shopContractSetting: ShopContractSetting? = null,
    val shopStaticSetting: ShopStaticSetting? = null,
    val featureSetting: Toggle? = null,
    val referrerInfo: ReferrerInfo? = null,
    val displayStoreListSetting: Toggle? = null,
) {
    /** The CMS theme: colours and global styles by name, and whether the home is a CMS page. */
    data class CmsState(
        val themeColorInfo: Map<String, String> = emptyMap(),
        val globalStyleData: Map<String, String> = emptyMap(),
        val hasCms: Boolean? = null,
    )

    /** The card theme and settings of one member tier level. */
    data class MemberTierCardTheme(
        val memberCardLevel: Int = 0,
        val style: CmsState? = null,
        val settings: Map<String, Any?>? = null,
    )

    data class Contract(val contractFlagA: Boolean = false, val contractFlagB: Boolean = false)

    data class ShopContractSetting(val isCrmEnabled: Boolean = false)

    data class ShopStaticSetting(
        val isStaticSettingEnabled: Boolean = false,
        val isThirdPartyBasedAuthEnabled: Boolean? = null,
    )

    data class Toggle(val isEnabled: Boolean = false)

    data class ReferrerInfo(val referrer: String = "")
}

/*
 * Fetches welcome-page data and may merge a member-tier card theme into its CMS state. It then
 * copies each non-null section into its own config or preference store. The sections are saved in
 * order: contract flags, the shop CRM flag, static shop settings, CMS styles and the has-CMS flag,
 * the feature setting, the referrer, store-list display, and member-tier settings. A null section
 * is skipped and its stored values stay as they were. Nothing here catches exceptions, so a throw
 * from a fetch or a missing auth flag ends the remaining steps.
 */
package app.welcome

import android.content.Context
import com.facebook.login.PreferenceWriter
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.brivanor.CrmMemberTierData
import app.config.CmsConfig
import app.config.ContractSettingConfig
import app.config.DisplayStoreListConfig
import app.config.ReferrerConfig
import q3.ShopStaticPrefs
import t7.FeatureSettingStore
import app.core.AppContextHolder
import v2.BrivaNorHelper
import app.ui.helpers.ErrorReporter

internal suspend fun WelcomeViewModel.saveWelcomePageData() {
    val welcomePageData = repository.fetchWelcomePageData()

    // Need to replace default member cms card theme style with member zone theme style,
    // and the time to get crm member tier data should be after getting welcome page data.
    val welcomePageDataWithUpdatedMemberCmsCardThemeStyle =
        if (welcomePageData.memberTierCardThemes.isNullOrEmpty() || BrivaNorHelper.isEnabled().not()) {
            welcomePageData
        } else {
            // The CRM fetch happens only in this branch: when tier themes exist and BrivaNorHelper
            // reports enabled.
            val crmMemberTierData: CrmMemberTierData = repository.fetchCrmMemberTier()
            val crmMemberTierLevel = crmMemberTierData.Data.MemberCardLevel
            val memberTierCardThemeData =
                welcomePageData.memberTierCardThemes?.find { it.memberCardLevel == crmMemberTierLevel }
            welcomePageData.copy(
                cmsState = welcomePageData.cmsState?.let {
                    // Combines the existing theme-color and global-style data with the tier
                    // style's using +. A tier theme without a style keeps the original cmsState.
                    memberTierCardThemeData?.style?.let { memberTierStyle ->
                        it.copy(
                            themeColorInfo = it.themeColorInfo + memberTierStyle.themeColorInfo,
                            globalStyleData = it.globalStyleData + memberTierStyle.globalStyleData
                        )
                    } ?: it
                },
                memberTierSettings = memberTierCardThemeData?.settings
            )
        }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.contract?.let {
        val contractSettingConfig = ContractSettingConfig.get(repository.context)
        contractSettingConfig.contractFlagA = it.contractFlagA
        contractSettingConfig.contractFlagB = it.contractFlagB
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.shopContractSetting?.let {
        // This uses AppContextHolder's context instead of repository.context, and apply() writes
        // the flag asynchronously.
        AppContextHolder.context
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("com.torlanix.shopapp.iscrmenabled", it.isCrmEnabled)
            .apply()
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.shopStaticSetting?.let {
        with(ShopStaticPrefs[repository.context]) {
            isStaticSettingEnabled = it.isStaticSettingEnabled
            // A null flag from the data takes the run branch. That stores false and throws, so the
            // CMS, feature, referrer, store-list and tier-settings sections are never saved.
            isThirdPartyBasedAuthEnabled =
                it.isThirdPartyBasedAuthEnabled ?: run {
                    // Store false before failing so the preference is never left unset
                    isThirdPartyBasedAuthEnabled = false
                    throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
                }
        }
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.cmsState?.let {
        // 1. set cms member card theme
        val cmsContext = CmsContext.getInstance()
        // Theme colors are applied before global styles. Both already contain the tier style when
        // a matching theme was merged above.
        cmsContext.updateStyles(it.themeColorInfo)
        cmsContext.updateStyles(it.globalStyleData)

        // 2. set cms hascms pref
        val hasCmsEnabled: Boolean? = it.hasCms
        val cmsConfig = CmsConfig.getInstance()
        // A null hasCms is reported, not thrown. The stored flag and cmsConfig.hasCms stay
        // unchanged, and the later sections still run.
        if (hasCmsEnabled == null) {
            ErrorReporter.getInstance()
                .report(Exception("CmsConfig error, Exception: CMS enable state get null"))
        } else {
            // commit() writes synchronously, so the preference is saved before the in-memory
            // hasCms is updated.
            cmsConfig.prefs.edit().putBoolean("com.torlanix.shopapp.cms.hascms", hasCmsEnabled).commit()
            cmsConfig.hasCms = hasCmsEnabled
        }
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.featureSetting?.let {
        FeatureSettingStore(repository.context).isEnabled = it.isEnabled
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.referrerInfo?.let {
        val context = repository.context
        // Lazily create the shared instance with double-checked locking
        val referrerConfig = ReferrerConfig.instance ?: synchronized(ReferrerConfig) {
            ReferrerConfig.instance ?: ReferrerConfig(context).also { config ->
                ReferrerConfig.instance = config
            }
        }
        referrerConfig.referrer = it.referrer
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.displayStoreListSetting?.let {
        val context = repository.context
        // Lazily create the shared instance with double-checked locking
        val displayStoreListConfig = DisplayStoreListConfig.instance ?: synchronized(DisplayStoreListConfig) {
            DisplayStoreListConfig.instance ?: DisplayStoreListConfig(context).also { config ->
                DisplayStoreListConfig.instance = config
            }
        }
        displayStoreListConfig.isEnabled = it.isEnabled
    }

    welcomePageDataWithUpdatedMemberCmsCardThemeStyle.memberTierSettings?.let {
        val cmsContext = CmsContext.getInstance()
        CmsConfig.getInstance().apply {
            // Only entries whose value is a String are written to the CMS preferences. Entries
            // with any other value type are skipped, and nothing is written when prefs is null.
            it.forEach { (key, value) ->
                if (value is String) {
                    prefs?.let { preferences -> PreferenceWriter.putString(preferences, key, value.toString()) }
                }
            }
        }
    }
}

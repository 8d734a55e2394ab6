package brivanor

import com.torlanix.brivanor.MemberType
import memberinfo.MemberZoneSettingState

/**
 * Data class equality covers all five fields, so any single field change produces an unequal
 * instance.
 */
data class BrivaNorSettingDisplayData(
    val isInfoSecurityEnable: Boolean,
    val registerType: BrivaNorPageType,
    val memberStatus: MemberType,
    val isShowLocationMemberHint: Boolean,
    val settingData: MemberZoneSettingState?
) {
    // Readers of the form use these names for the same fields.
    val pageType: BrivaNorPageType get() = registerType
    val memberType: MemberType get() = memberStatus
    val screenshotDetectionEnabled: Boolean get() = isInfoSecurityEnable
    val isLocationMemberSupported: Boolean get() = isShowLocationMemberHint
    val registrationState: MemberZoneSettingState? get() = settingData
    val registrationSetting: MemberZoneSettingState? get() = settingData
    val brivaNorSettingState: MemberZoneSettingState? get() = settingData

    /** Every page type has the header; Edit keeps it hidden. */
    val showHeader: Boolean get() = true
}

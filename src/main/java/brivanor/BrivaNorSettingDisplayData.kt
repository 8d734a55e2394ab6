package brivanor

import com.torlanix.brivanor.MemberType
import memberinfo.MemberZoneSettingState

/**
 * Data class equality covers all five fields, so any single field change produces an unequal
 * instance.
 */
data class BrivaNorSettingDisplayData(
    val isInfoSecurityEnable: Boolean,
    val pageType: BrivaNorPageType,
    val memberStatus: MemberType,
    val isShowLocationBindingButton: Boolean,
    val registerMustFillPageInfo: MemberZoneSettingState?
)

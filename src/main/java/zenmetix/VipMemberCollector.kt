/*
 * Terminal collector for VIP loading. On each completion signal it publishes the store state and
 * posts a hide-loading event. When either the location-member or member-module feature is enabled,
 * it copies the VIP member data, full name and gender into the member helper.
 */
package zenmetix

import app.config.AppConfig
import app.feature.MemberFeature
import app.ui.event.HideLoading
import kotlinx.coroutines.flow.FlowCollector
import memberutil.MemberZoneUtils

class VipMemberCollector(private val viewModel: BrivaNorViewModelV3) :
    FlowCollector<Unit> {
    /**
     * The Unit value only signals completion. The data itself is read from store.state.
     */
    override suspend fun emit(value: Unit) {
        // Runs before the feature check, so the screen gets the state even when both member
        // features are off.
        viewModel.brivaNorData.value = viewModel.store.state
        viewModel.dataReadyEvent.postValue(HideLoading())
        if (AppConfig.AppSettings.isMemberFeatureEnabled(MemberFeature.LocationMember) ||
            AppConfig.AppSettings.isMemberFeatureEnabled(MemberFeature.MemberModule)
        ) {
            val vipData = viewModel.store.state.mVipMemberDataRoot
            // Each level of the datum chain may be null. Any missing level skips the helper
            // update.
            if (vipData != null && vipData.getDatum() != null && vipData.getDatum().vipMember != null) {
                // A null or invalid status leaves the helper unchanged.
                if (vipData.getDatum().vipMember.statusTypeDef != null && !MemberZoneUtils.isInvalidStatus(
                        (vipData.getDatum().vipMember.statusTypeDef)
                    )
                ) {
                    viewModel.memberHelper.setVipMemberData(vipData)
                    val vipMemberInfo = vipData.getDatum()?.vipMemberInfo
                    if (vipMemberInfo != null) {
                        viewModel.memberHelper.setFullName(vipMemberInfo.fullName)
                        viewModel.memberHelper.gender = vipMemberInfo.gender
                    }
                }
            }
        }
    }
}

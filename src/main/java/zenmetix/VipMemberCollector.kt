package zenmetix

import app.config.AppConfig
import app.observers2.EventHelper
import feature.MemberFeature
import kotlinx.coroutines.flow.FlowCollector
import memberutil.MemberZoneUtils

class VipMemberCollector(private val viewModel: BrivaNorViewModelV3) :
    FlowCollector<Unit> {
    /**
     * The Unit value only signals completion. The data itself is read from memberWrapper.state.
     */
    override suspend fun emit(value: Unit) {
        // Published before the feature check, so observers update even when both features are off.
        viewModel.memberLiveData.value = viewModel.memberWrapper.state
        EventHelper.send(viewModel.vipInfoLoadedEvent)
        if (AppConfig.isEnabled(MemberFeature.LocationMember) ||
            AppConfig.isEnabled(MemberFeature.MemberModule)
        ) {
            val vipData = viewModel.memberWrapper.state.root
            if (vipData != null && vipData.getDatum() != null && vipData.getDatum().vipMember != null) {
                // A status must be present and valid before anything is persisted.
                if (vipData.getDatum().vipMember.statusTypeDef != null && !MemberZoneUtils.isInvalidStatus(
                        (vipData.getDatum().vipMember.statusTypeDef)
                    )
                ) {
                    viewModel.store.saveVipMemberData(vipData)
                    val vipMemberInfo = vipData.getDatum()?.vipMemberInfo
                    // Name and gender need vipMemberInfo. The VIP data above is saved either way.
                    if (vipMemberInfo != null) {
                        viewModel.store.setFullName(vipMemberInfo.fullName)
                        viewModel.store.gender = vipMemberInfo.gender
                    }
                }
            }
        }
    }
}

package zenmetix

import memberinfo.MemberInfoSaver
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.FlowCollector

// Saves each collected VIP member item and refreshes the view model's VIP item.
class VipMemberItemCollector(private val viewModel: BrivaNorViewModelV3) :
    FlowCollector<VipMemberItemData> {

    override suspend fun emit(value: VipMemberItemData) {
        MemberInfoSaver(context = viewModel.context).save(value)
        // Saving happens first. The refresh passes the view model's own vipItem, not the collected
        // value.
        viewModel.updateVipItem(viewModel.vipItem)
    }
}

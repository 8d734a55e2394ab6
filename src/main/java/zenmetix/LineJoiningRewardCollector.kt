/*
 * Flow collector that stores each emitted reward's data in the view model's store state, so the
 * last emission wins.
 */
package zenmetix

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

class LineJoiningRewardCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<LineJoiningRewardInfo> {
    override suspend fun emit(value: LineJoiningRewardInfo) {
        viewModel.brivaNorStore.state.lineJoiningRewardInfoData = value.data
    }
}

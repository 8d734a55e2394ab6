/*
 * Feeds each bind response from a flow into the view model's bindLineMemberResult, and uses
 * Unknown when the response has no return code.
 */
package zenmetix

import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.flow.FlowCollector

class BindLineMemberCollector(val viewModel: BrivaNorViewModelV3) : FlowCollector<BindingLineMember> {
    override suspend fun emit(
        value: BindingLineMember
    ) {
        viewModel.bindLineMemberResult.value = value.returnCode
            ?.let { BindingLineMemberResult.from(it) } ?: BindingLineMemberResult.Unknown
    }
}

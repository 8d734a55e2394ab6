/*
 * Maps each LINE binding response onto the view model by comparing returnCode with the string form
 * of ApiErrorCode values. On API0001, data is stored as isLineBound and lineBindingState is set to
 * its inverse, so an unbound member gets true. Every other code marks the member as bound and
 * leaves lineBindingState unchanged.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector
import app.url.ApiErrorCode

internal class MemberLineBindingCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<MemberLineBinding> {

    override suspend fun emit(value: MemberLineBinding) {
        when (value.returnCode) {
            ApiErrorCode.API0001.toString() -> {
                // data tells whether the member is bound to LINE
                viewModel.memberWrapper.store.isLineBound = value.data
                viewModel.lineBindingState.value = !value.data
            }
            ApiErrorCode.API0002.toString() -> {
                viewModel.memberWrapper.store.isLineBound = true
            }
            else -> {
                // Treat unknown as bound
                viewModel.memberWrapper.store.isLineBound = true
            }
        }
    }
}

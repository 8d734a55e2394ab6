/*
 * Turns each LINE binding-enable response into the view model flag. Only an API0001 return code
 * uses the response data, and every other code disables binding.
 */
package zenmetix

import app.url.ApiErrorCode
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import kotlinx.coroutines.flow.FlowCollector

class LineBindingEnableCollector(val viewModel: BrivaNorViewModelV3) : FlowCollector<LineRegisterBindingEnable> {
    override suspend fun emit(
        value: LineRegisterBindingEnable
    ) {
        // Return codes arrive as strings, so each enum constant is compared through toString().
        when (value.returnCode) {
            ApiErrorCode.API0001.toString() -> {
                viewModel.lineBindingEnabled.value = value.data
            }
            ApiErrorCode.API0002.toString() -> {
                viewModel.lineBindingEnabled.value = false
            }
            else -> {
                viewModel.lineBindingEnabled.value = false
            }
        }
    }
}

/*
 * Flow step that emits nothing and throws an API-server display-code exception built by the view
 * model.
 */
package zenmetix

import displaycode.DisplayCodeGenerator as ErrorCode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.CrmCardInfoErrorFlow(viewModel: BrivaNorViewModelV3) {
    throw viewModel.createDisplayCodeException(ErrorCode.Source.ApiServer, "007")
}

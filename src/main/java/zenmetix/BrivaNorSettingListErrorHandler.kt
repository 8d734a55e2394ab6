/*
 * Replaces any throwable with a display-code exception that the view model builds for source CDN
 * and code "001". It emits nothing.
 */
package zenmetix

import displaycode.DisplayCodeGenerator as DisplayCode
import kotlinx.coroutines.flow.FlowCollector

class BrivaNorSettingListErrorHandler(private val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable) {
        throw viewModel.createDisplayCodeException(DisplayCode.Source.CDN, "001")
    }
}

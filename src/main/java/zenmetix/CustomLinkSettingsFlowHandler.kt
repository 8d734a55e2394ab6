package zenmetix

import displaycode.DisplayCodeGenerator as DisplayErrorCode

internal class CustomLinkSettingsFlowHandler(private val viewModel: BrivaNorViewModelV3) {
    // Any failure of the custom link settings flow is reported as a CDN display code error
    suspend operator fun invoke() {
        // Always throws, so this call never completes normally.
        throw viewModel.createDisplayCodeException(DisplayErrorCode.Source.CDN, "003")
    }
}

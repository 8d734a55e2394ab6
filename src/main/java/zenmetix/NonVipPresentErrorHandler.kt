/*
 * Always throws the view model's display-code exception for the API server source with code "004",
 * so it never returns.
 */
package zenmetix

import displaycode.DisplayCodeGenerator as DisplayCode

class NonVipPresentErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend fun handle(): Nothing {
        throw viewModel.createDisplayCodeException(DisplayCode.Source.ApiServer, "004")
    }
}

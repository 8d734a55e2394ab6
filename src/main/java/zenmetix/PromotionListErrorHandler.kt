/*
 * Turns any throwable, whatever its kind, into a CDN-sourced display-code exception with code 002.
 */
package zenmetix

import displaycode.DisplayCodeGenerator as ErrorCode

internal class PromotionListErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) {

    fun handle(throwable: Throwable): Nothing {
        throw viewModel.createDisplayCodeException(ErrorCode.Source.CDN, "002")
    }
}

/*
 * Turns any throwable, whatever its kind, into an API-server display-code exception with code 003.
 */
package zenmetix

import displaycode.DisplayCodeGenerator as ErrorCode

internal class CrmMemberTierErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) {

    fun handle(throwable: Throwable): Nothing {
        throw viewModel.createDisplayCodeException(ErrorCode.Source.ApiServer, "003")
    }
}

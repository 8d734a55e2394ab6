package zenmetix

import displaycode.DisplayCodeGenerator as ErrorCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as a flow error handler. It never emits and always throws, and the caught throwable is not
 * attached.
 */
internal class ShippingStatusErrorFlow(
    private val viewModel: BrivaNorViewModelV3
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, ex1: Throwable) {
        // Report any upstream failure as an API server error with code "008"
        throw viewModel.createDisplayCodeException(ErrorCode.Source.ApiServer, "008")
    }
}

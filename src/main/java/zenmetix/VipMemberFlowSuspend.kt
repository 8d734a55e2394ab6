package zenmetix

import com.torlanix.base.retrofit.DisplayCodeException
import displaycode.DisplayCodeGenerator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the VIP member flow: any error is rethrown as a DisplayCodeException.
 */
internal class VipMemberFlowSuspend(private val viewModel: BrivaNorViewModelV3) {
    @Throws(DisplayCodeException::class)
    suspend operator fun invoke(collector: FlowCollector<Any?>?, it: Throwable?) {
        throw viewModel.createDisplayCodeException(
            DisplayCodeGenerator.Source.ApiServer,
            "001",
        )
    }
}

package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LoyaltyPointsFlowLambda {
    // Error handler of the loyalty points flow: the fallback flow is emitted into the collector.
    suspend operator fun invoke(collector: FlowCollector<TotalBalancePointReturnCode>, cause: Throwable) {
        // The flow is cold, so LoyaltyPointsEmitter runs only if something collects it.
        collector.emitAll(flow<TotalBalancePointReturnCode> { LoyaltyPointsEmitter().invoke(this) })
    }
}

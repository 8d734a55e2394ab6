package zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MemberLocationSummaryFlow {
    // Builds a fallback flow for the error; the flow is never collected, so nothing is emitted here.
    suspend fun onError(collector: FlowCollector<MemberLocationTradesSummaryRoot>, cause: Throwable) {
        flow<MemberLocationTradesSummaryRoot> { MemberLocationSummaryEmitter().emit(this) }
    }

    /**
     * Emits a single default-constructed summary as the fallback value.
     */
    class MemberLocationSummaryEmitter {
        suspend fun emit(collector: FlowCollector<MemberLocationTradesSummaryRoot>) {
            collector.emit(MemberLocationTradesSummaryRoot())
        }
    }
}

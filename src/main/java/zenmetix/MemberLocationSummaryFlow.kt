/*
 * Supplies a fallback for a failing summary flow by emitting one default-constructed
 * MemberLocationTradesSummaryRoot and ignoring the cause, so collectors get an empty value instead
 * of an exception.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

class MemberLocationSummaryFlow {
    // Emits the fallback summary to the collector for the error.
    suspend fun onError(collector: FlowCollector<MemberLocationTradesSummaryRoot>, cause: Throwable) {
        MemberLocationSummaryEmitter().emit(collector)
    }

    class MemberLocationSummaryEmitter {
        suspend fun emit(collector: FlowCollector<MemberLocationTradesSummaryRoot>) {
            collector.emit(MemberLocationTradesSummaryRoot())
        }
    }
}

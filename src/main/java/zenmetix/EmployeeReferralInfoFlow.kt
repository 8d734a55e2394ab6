package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import referral.EmployeeReferralInfo

class EmployeeReferralInfoFlow {
    // Builds a fallback flow for the error; the flow is never collected, so nothing is emitted here.
    suspend fun onError(collector: FlowCollector<EmployeeReferralInfo>, cause: Throwable) {
        flow<EmployeeReferralInfo> { EmployeeReferralInfoEmitter().emit(this) }
    }

    /**
     * Emits a single default-constructed EmployeeReferralInfo as the fallback value.
     */
    class EmployeeReferralInfoEmitter {
        suspend fun emit(collector: FlowCollector<EmployeeReferralInfo>) {
            collector.emit(EmployeeReferralInfo())
        }
    }
}

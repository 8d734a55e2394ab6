package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import referral.EmployeeReferralInfo

class EmployeeReferralInfoFlow {
    // Builds a fallback flow for the error and collects it into the given collector.
    suspend fun onError(collector: FlowCollector<EmployeeReferralInfo>, cause: Throwable) {
        flow<EmployeeReferralInfo> { EmployeeReferralInfoEmitter().emit(this) }.collect(collector)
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

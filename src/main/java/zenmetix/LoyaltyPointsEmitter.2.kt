package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty TotalBalancePointReturnCode
private val loyaltyPointsEmitter: (suspend FlowCollector<TotalBalancePointReturnCode>.() -> Unit) =
            emitter@ {
                // Exactly one default value is emitted, so collectors never see an empty flow.
                emit(TotalBalancePointReturnCode())
            }

/*
 * Offers two ways to emit a single empty TotalBalancePointReturnCode into a collector: an
 * invocable class and a private lambda with the same body.
 */
package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyPointsEmitter {
     suspend fun `invoke`(
        collector: FlowCollector<TotalBalancePointReturnCode>
    ) = collector.emit(TotalBalancePointReturnCode())
}

// Emits an empty TotalBalancePointReturnCode
private val loyaltyPointsEmitter: (suspend FlowCollector<TotalBalancePointReturnCode>.() -> Unit) =
            emitter@ {
                emit(TotalBalancePointReturnCode())
            }

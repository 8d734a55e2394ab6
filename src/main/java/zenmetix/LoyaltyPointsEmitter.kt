package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyPointsEmitter {
     /**
      * Emits a single default TotalBalancePointReturnCode as the fallback value.
      */
     suspend fun `invoke`(
        collector: FlowCollector<TotalBalancePointReturnCode>
    ) = collector.emit(TotalBalancePointReturnCode())
}

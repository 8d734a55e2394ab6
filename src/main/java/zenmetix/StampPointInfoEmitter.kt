/*
 * Flow step that emits a single default-constructed StampPointInfo to its collector.
 */
package zenmetix

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<StampPointInfo>.StampPointInfoEmitter() {
    emit(StampPointInfo())
}

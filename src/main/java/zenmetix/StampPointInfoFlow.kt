package zenmetix

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// The fallback flow is only built here; nothing is emitted to the collector.
internal suspend fun StampPointInfoFlow(collector: FlowCollector<StampPointInfo>, throwable: Throwable) {
    // Building a flow runs nothing; the emitter runs only once this flow is collected.
    flow<StampPointInfo> { StampPointInfoEmitter() }
}

package zenmetix

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// The fallback flow is built here and emitted into the collector.
internal suspend fun StampPointInfoFlow(collector: FlowCollector<StampPointInfo>, throwable: Throwable) {
    // Building a flow runs nothing; the emitter runs only once this flow is collected.
    collector.emitAll(flow<StampPointInfo> { StampPointInfoEmitter() })
}

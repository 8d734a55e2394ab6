/*
 * Serves as a flow error callback: invoking it ignores the throwable and emits one
 * default-constructed MembershipCardMeta through a nested emitter.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failed membership card meta request by emitting an empty meta.
 */
class MembershipCardMetaFlowErrorHandler {
    class MembershipCardMetaEmitter {
        suspend fun emitMeta(flowCollector: FlowCollector<MembershipCardMeta>) {
            flowCollector.emit(MembershipCardMeta())
        }
    }

    val emitter: MembershipCardMetaEmitter = MembershipCardMetaEmitter()

    /**
     * The throwable is never read, so every failure yields the same empty meta.
     */
    suspend operator fun invoke(
        collector: FlowCollector<MembershipCardMeta>,
        throwable: Throwable
    ) {
        emitter.emitMeta(collector)
    }
}

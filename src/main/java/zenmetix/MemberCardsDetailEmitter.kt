/*
 * Suspending FlowCollector body that emits one MemberCardsDetailData made with its no-argument
 * constructor.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

internal val memberCardsDetailEmitter: (suspend FlowCollector<MemberCardsDetailData>.() -> Unit) =
            emitter@ {
                emit(MemberCardsDetailData())
            }

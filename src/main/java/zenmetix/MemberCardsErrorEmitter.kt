/*
 * Its signature fits Flow.catch: the Throwable is ignored and one default MemberCardsDetailData is
 * emitted.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

internal val memberCardsErrorEmitter: (suspend FlowCollector<MemberCardsDetailData>.(Throwable) -> Unit) =
        f@ { _ ->
                emit(MemberCardsDetailData())
            }

package zenmetix

import membercard.MemberCardViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Error handler of the member personal info flow in BrivaNorViewModelV3.callBrivaNorDataAPIStep1.
// It builds a flow that emits a default MemberCardViewState and emits it into the receiver.
internal suspend fun FlowCollector<MemberCardViewState>.memberPersonalInfoFlow(
    response: Throwable,
) {
    emitAll(flow<MemberCardViewState> {
        memberPersonalInfoEmitter()
    })
}

/**
 * Emits one default MemberCardViewState to whichever collector it is called on.
 */
internal suspend fun FlowCollector<MemberCardViewState>.memberPersonalInfoEmitter() {
    emit(MemberCardViewState())
}

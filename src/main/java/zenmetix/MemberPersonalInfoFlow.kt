package zenmetix

import membercard.MemberCardViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Error handler of the member personal info flow in BrivaNorViewModelV3.callBrivaNorDataAPIStep1.
// It builds a flow that emits a default MemberCardViewState; that flow is not collected.
internal suspend fun FlowCollector<MemberCardViewState>.memberPersonalInfoFlow(
    response: Throwable,
) {
    flow<MemberCardViewState> {
        memberPersonalInfoEmitter()
    }
}

/**
 * Emits one default MemberCardViewState to whichever collector it is called on.
 */
internal suspend fun FlowCollector<MemberCardViewState>.memberPersonalInfoEmitter() {
    emit(MemberCardViewState())
}

/*
 * Queries the member's LINE binding state for the configured brand and passes each result to
 * MemberLineBindingCollector, which updates the view model. If any throwable occurs, it is
 * reported only when logErrors is set, and the store is then marked as bound.
 */
package zenmetix

import app.config.AppConfig
import reactive.ErrorReporter
import kotlinx.coroutines.CoroutineScope

internal class MemberBoundLineStateCollector(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val brandId = AppConfig.AppSettings.getBrandId()
            val vipMemberDataRoot = this.viewModel.memberWrapper.store.vipMemberDataRoot
            val vipMemberData = vipMemberDataRoot?.datum
            val vipMember = vipMemberData?.vipMember
            // A missing root, datum or vipMember gives id 0, which is still sent on as 0L.
            val memberId = vipMember?.memberId ?: 0
            val variableVip = memberId.toLong()

            // Collect the member's LINE binding state
            getIsLineBindingContinuation(brandId, variableVip).collect(MemberLineBindingCollector(this.viewModel))
        } catch (e1: Throwable) {
            if (this.logErrors) {
                ErrorReporter.report(e1)
            }
            // Fallback: mark as bound on failure
            this.viewModel.memberWrapper.store.isLineBound = true
        }
    }
}

/*
 * Suspend callback that decides whether to navigate back or to show the initial setting state,
 * asking the repository for present status only when needed.
 */
package brivanor.setting

import com.torlanix.data.model.brivanor.PresentStatus
import brivanor.BrivaNorEvent

internal class UpdatePresentStatusAction(
    private val isFromRegistration: Boolean,
    private val isSkipPresent: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // In registration or skip cases the initial state is emitted without querying the
        // repository.
        if (isFromRegistration || isSkipPresent) {
            viewModel.emitInitialState(isSkipPresent = isSkipPresent)
            return
        }

        val presentStatusResult: PresentStatus = viewModel.repository.getNonVIPOpenCardPresentStatus()

        // A null Data or a null EnablePresentBtn counts as false, so it leads to the initial
        // state.
        if (presentStatusResult.Data?.EnablePresentBtn == true) {
            viewModel.mutableUiEvent.value = BrivaNorEvent.ShowNavigateBackEvent
        } else {
            viewModel.emitInitialState(isSkipPresent = isSkipPresent)
        }
    }
}

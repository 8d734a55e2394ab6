/*
 * Sends a message built from the repository's fill-success text, then sets the event to a
 * dismiss-dialog event.
 */
package brivanor.setting

import brivanor.BrivaNorEvent

internal class ShowFillSuccessAndDismissAction(
    private val viewModel: BrivaNorSettingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableUiEvent.value =
            BrivaNorEvent.ShowMessageEvent(viewModel.repository.getFillSuccessMessage())

        viewModel.mutableUiEvent.value =
            BrivaNorEvent.ShowDismissDialogEvent
    }
}

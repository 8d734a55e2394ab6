/*
 * Suspend callback that, when invoked, emits the view model's initial state with the stored skip
 * flag.
 */
package brivanor.setting

internal class NotifyVipRegistrationAction(
    private val isSkipPresent: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.emitInitialState(isSkipPresent)
    }
}

package brivanor.setting

internal class NotifyVipRegistrationAction(
    private val isSkipPresent: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
) {
    /**
     * Ignores any present status and just restores the initial state.
     */
    suspend operator fun invoke() {
        viewModel.emitInitialState(isSkipPresent)
    }
}

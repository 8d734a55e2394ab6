/*
 * Fetches whether LINE binding is enabled for the shop id and passes each result to
 * LineBindingEnableCollector. Errors are reported only when showError is set.
 */
package zenmetix

import app.config.AppConfig
import reactive.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

suspend fun TriggerLineBindingCoroutine(
    showError: Boolean,
    viewModel: BrivaNorViewModelV3
) {
    runCatching {
        GetLineBindingEnableSuspend(
                memberId = AppConfig.AppSettings.getShopId(),
            ).collect(LineBindingEnableCollector(viewModel))
    }.onFailure {
        if (it is CancellationException) throw it
        if (showError) {
            ErrorReporter.report(it)
        }
        // Any failure other than cancellation leaves binding disabled.
        viewModel.lineBindingEnabled.value = false
    }
}

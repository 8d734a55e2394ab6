/*
 * Collects getLineOAChannelInfo for the configured shop id into LoginChannelIdCollector, which
 * writes the view model's channel id.
 */
package zenmetix

import app.config.AppConfig
import reactive.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

class FetchLineChannelIdFlow(private val handleErrors: Boolean, private val viewModel: BrivaNorViewModelV3) {
    suspend fun run() {
        try {
            getLineOAChannelInfo(
                AppConfig.AppSettings.getShopId()
            ).collect(LoginChannelIdCollector(viewModel))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates; other failures are reported only when
            // handleErrors is set and are otherwise swallowed.
            throw e
        } catch (e: Throwable) {
            if (handleErrors) {
                ErrorReporter.report(e)
            }
        }
    }
}

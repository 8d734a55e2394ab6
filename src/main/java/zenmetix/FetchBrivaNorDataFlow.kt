/*
 * Loads the member zone. It shows a progress bar, then asks the service whether the user is a
 * phantom member. With no answer it posts an API error, for a phantom member it posts a login
 * event, and otherwise it loads settings and then VIP info. Any thrown error is reported if
 * enabled and posted as an API error. The finally block hides the progress bar on every path.
 */
package zenmetix

import app.ui.event.ShowApiError
import app.ui.event.ShowLoading
import app.ui.event.ShowProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import reactive.ErrorReporter

class FetchBrivaNorDataFlow(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.progressEvent.postValue(ShowProgressBar(true))
            val phantomMember = viewModel.repo.service.getIsPhantomMember()?.body()?.Data
            // A null anywhere in the response chain counts as an error, not as a non-phantom
            // member.
            if (phantomMember == null) {
                viewModel.apiErrorEvent.postValue(ShowApiError(true))
            } else if (phantomMember) {
                viewModel.showLoginEvent.postValue(ShowLoading())
            } else {
                // collect() with no collector runs the settings flow to completion for its side
                // effects before the VIP flow starts.
                viewModel.loadBrivaNorSettings().collect()
                viewModel.loadVipInfoFlow().collect(VipMemberCollector(viewModel = viewModel))
            }
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(throwable)
            }
            viewModel.apiErrorEvent.postValue(ShowApiError(true))
        } finally {
            viewModel.progressEvent.postValue(ShowProgressBar(false))
        }
    }
}

package zenmetix

import api.WebApiClient
import app.observers2.EventHelper
import app.ui.event.ShowApiError
import app.ui.event.ShowProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import reporting.ErrorReporter

class FetchBrivaNorDataFlow(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.progressState.postValue(ShowProgressBar(true))
            // A missing body or Data counts as an API error. True means a phantom member, who is
            // sent to login.
            val phantomMember = WebApiClient.webApiService.getIsPhantomMember()?.body()?.Data
            if (phantomMember == null) {
                viewModel.apiErrorState.postValue(ShowApiError(true))
            } else if (phantomMember) {
                EventHelper.send(viewModel.loginEvent)
            } else {
                // Settings are collected to completion before the VIP info load starts.
                viewModel.loadBrivaNorSettings().collect()
                viewModel.loadVipInfoFlow().collect(VipMemberCollector(viewModel = viewModel))
            }
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(throwable)
            }
            viewModel.apiErrorState.postValue(ShowApiError(true))
        } finally {
            // Runs on every path, so the progress bar is also hidden after an error.
            viewModel.progressState.postValue(ShowProgressBar(false))
        }
    }
}

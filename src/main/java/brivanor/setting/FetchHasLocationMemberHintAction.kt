/*
 * Fetches the shop's VIP info and, on API0001, publishes its location binding button name to the
 * view model, using an empty string when the datum is null. Any throwable is caught and is
 * reported only when reportErrors is set.
 */
package brivanor.setting

import reactive.ErrorReporter
import app.url.ApiErrorCode
import kotlinx.coroutines.CoroutineScope

internal class FetchHasLocationMemberHintAction(
    private val reportErrors: Boolean,
    private val continuation: Any?,
    private val viewModel: BrivaNorSettingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = viewModel.repo.apiService.getVipShopInfo(viewModel.repo.appConfig.shopId)

            if (result.returnCode == ApiErrorCode.API0001.toString()) {
                viewModel.mutableLocationButtonName.value = result.datum?.locationBindingButtonName ?: ""
            }
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}

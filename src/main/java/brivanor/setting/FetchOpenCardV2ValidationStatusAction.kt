/*
 * Asks the present-validation service about the open-card event for the current shop and turns the
 * answer into the view model's open-card enabled flag. Failures are caught, reported if
 * reportErrors is set, and leave the flag unchanged.
 */
package brivanor.setting

import api.WebApiClient
import reactive.ErrorReporter
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import kotlinx.coroutines.CoroutineScope

internal class FetchOpenCardV2ValidationStatusAction(
    private val reportErrors: Boolean,
    private val continuation: Any?,
    private val viewModel: BrivaNorSettingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val validation = WebApiClient.getMemberPresentValidation(
                shopId = viewModel.repo.appConfig.shopId,
                triggerEventType = RequestPresentType.OpenCard.value,
            )

            when (validation.returnCode) {
                ReturnCode.API0006, ReturnCode.API0007 -> {
                    // postValue may be called off the main thread, and the value is delivered on
                    // the main thread later.
                    viewModel.mutableOpenCardEnabled.postValue(true)
                }
                else -> {
                    viewModel.mutableOpenCardEnabled.postValue(false)
                }
            }
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}

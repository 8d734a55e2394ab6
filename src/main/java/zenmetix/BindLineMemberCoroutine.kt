/*
 * Sends the LINE member bind request, built from the shop id, the member's phone profile and the
 * given token, and passes each result to BindLineMemberCollector. Errors are reported only when
 * showError is set.
 */
package zenmetix

import app.config.AppConfig
import config.NyConfigV2
import reactive.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

suspend fun BindLineMemberCoroutine(
    showError: Boolean,
    viewModel: BrivaNorViewModelV3,
    accessToken: String
) {
    runCatching {
        BindLineMemberFlow(
                memberCardId = AppConfig.AppSettings.getShopId(),
                cellPhone = viewModel.memberHelper.memberPhoneNumber,
                accessToken = accessToken,
                appVer = NyConfigV2.appVersion,
                countryCode = viewModel.memberHelper.memberCountryCode,
                countryProfileId = viewModel.memberHelper.memberCountryProfileId.toInt()
            )
            .collect(BindLineMemberCollector(viewModel))
    }.onFailure {
        // Cancellation is rethrown so the coroutine still stops instead of treating it as an
        // ordinary failure.
        if (it is CancellationException) throw it
        if (showError) {
            ErrorReporter.report(it)
        }
    }
}

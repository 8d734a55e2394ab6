package zenmetix

import reactive.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Binds LINE for a member whose phone profile is not stored: the LINE token of the last login
 * goes to the backend with the member's card [memberCardId] and the app version [appVer], and the
 * outcome is posted to [BrivaNorViewModelV3.lineBindingResult]. A failure posts null (unknown
 * outcome) and is reported when [reportErrors] is set.
 */
suspend fun LineLoginMemberCoroutine(
    reportErrors: Boolean,
    viewModel: BrivaNorViewModelV3,
    memberCardId: Long,
    appVer: String,
) {
    val accessToken = viewModel.lineAccessToken ?: return
    val result = try {
        viewModel.repo.bindLineMember(accessToken, memberCardId, appVer)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (reportErrors) {
            ErrorReporter.report(e)
        }
        null
    }
    viewModel.lineBindingResult.value = result
}

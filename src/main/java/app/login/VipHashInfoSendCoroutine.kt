package app.login

import app.url.ApiErrorCode
import reactive.ErrorReporter
import analytics.AnalyticsTracker

/**
 * Loads the VIP member hash info and hands the hashed phone number to the tracker.
 * Failures are only reported when [logErrors] is set.
 */
internal suspend fun sendVipMemberHashInfo(logErrors: Boolean) {
    // Every throwable is caught, so the caller never sees a failure. A null response or any code
    // other than API0001 is skipped silently.
    try {
        val response = VIPMemberHashInfoRepo().getVIPMemberHashInfo()
        if (response?.returnCode == ApiErrorCode.API0001.toString()) {
            response.data?.phoneHashed?.let { phoneHashed ->
                AnalyticsTracker.getInstance().setPhoneHashed(phoneHashed)
            }
        }
    } catch (t: Throwable) {
        if (logErrors) {
            ErrorReporter.report(t)
        }
    }
}

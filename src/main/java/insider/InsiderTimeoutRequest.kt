package insider

import reactive.ErrorReporter

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

/**
 * Waits one second; if the request has not completed by then, marks it as timed out
 * and runs [onTimedOut].
 */
@Suppress("FunctionName")
suspend fun InsiderTimeoutRequest(
    isDebugBuild: Boolean,
    requestCompleted: Ref.BooleanRef,
    requestTimedOut: Ref.BooleanRef,
    onTimedOut: () -> Unit,
) {
    // Catching Throwable also swallows cancellation, so the finally check runs even if this wait
    // is cancelled early.
    try {
        delay(1000L)
    } catch (error: Throwable) {
        if (isDebugBuild) {
            ErrorReporter.report(error)
        }
    } finally {
        if (!requestCompleted.element) {
            requestTimedOut.element = true
            onTimedOut()
        }
    }
}

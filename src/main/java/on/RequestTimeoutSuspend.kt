package on

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import reactive.ErrorReporter

/**
 * Coroutine body for the request timeout.
 * Waits one second; a failure is only reported when logError is set and is not rethrown.
 * Afterwards, unless the request already completed, sets fallbackDone and calls onFallback().
 */
internal suspend fun requestTimeoutSuspend(
    logError: Boolean,
    completed: Ref.BooleanRef,
    fallbackDone: Ref.BooleanRef,
    onFallback: () -> Unit,
) {
    try{
        delay(1_000L)
    }catch(e:Throwable){
        if (logError) ErrorReporter.report(e)
    }finally{
        if (!completed.element) {
            fallbackDone.element = true
            onFallback()
        }
    }
}

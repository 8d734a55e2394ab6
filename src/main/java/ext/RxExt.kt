package ext

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/** Stream helpers. */
object RxExt {

    /** How often a failed request is tried again. */
    const val RETRY_COUNT = 3

    /** First delay before a retry; it doubles each time. */
    const val RETRY_DELAY_MS = 500L

    /**
     * Resubscribes to [flowable] up to [RETRY_COUNT] times after an error, waiting
     * [RETRY_DELAY_MS] doubled per attempt; the last error goes downstream.
     */
    @JvmStatic
    fun <T> withRetry(flowable: Flowable<T>): Flowable<T> =
        flowable.retryWhen { errors ->
            errors.zipWith(Flowable.range(1, RETRY_COUNT + 1)) { error, attempt -> error to attempt }
                .flatMap { (error, attempt) ->
                    if (attempt > RETRY_COUNT) {
                        Flowable.error<Long>(error)
                    } else {
                        Flowable.timer(RETRY_DELAY_MS shl (attempt - 1), TimeUnit.MILLISECONDS)
                    }
                }
        }
}

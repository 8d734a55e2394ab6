/*
 * Bridges an Rx error callback into a coroutine: each Throwable passed to accept resumes the held
 * continuation by throwing it.
 */
package search.result

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import search.model.SearchItem

internal class ErrorResumeConsumer<T>(
    private val continuation: Continuation<List<SearchItem>>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        continuation.resumeWithException(t)
    }
}

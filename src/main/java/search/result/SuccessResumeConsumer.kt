/*
 * Bridges an Rx success callback into a coroutine: each emitted SearchItem list resumes the held
 * continuation with that list.
 */
package search.result

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import search.model.SearchItem

internal class SuccessResumeConsumer<T>(
    private val continuation: Continuation<List<SearchItem>>
) : Consumer<List<SearchItem>> {
    override fun accept(t: List<SearchItem>) {
        continuation.resume(t)
    }
}

package cytero

import io.reactivex.subscribers.DisposableSubscriber
import reactive.ErrorReporter

/**
 * Receives one list of a coupon-check round and hands it to [record]. A failed or empty fetch is
 * recorded as an empty list, so the round still ends.
 */
open class ShareListSubscriber(private val record: (List<*>) -> Unit) : DisposableSubscriber<Any>() {

    private var delivered = false

    override fun onNext(t: Any) {
        deliver(t as? List<*> ?: emptyList<Any>())
    }

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
        deliver(emptyList<Any>())
    }

    override fun onComplete() {
        deliver(emptyList<Any>())
    }

    // Only the first of onNext, onError and onComplete counts.
    private fun deliver(list: List<*>) {
        if (!delivered) {
            delivered = true
            record(list)
        }
    }
}

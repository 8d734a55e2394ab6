package rx

import io.reactivex.subscribers.DisposableSubscriber
import reactive.ErrorReporter

/**
 * Base subscriber for API streams: subclasses handle [onNext]; errors are reported and otherwise
 * ignored unless overridden, and completion does nothing.
 */
abstract class SubscriberBase<T> : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
    }

    override fun onComplete() {
    }
}

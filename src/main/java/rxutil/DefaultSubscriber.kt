package rxutil

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber for streams whose work is done in their operators: it only logs a failure. */
fun <T> defaultSubscriber(): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
    override fun onNext(t: T) = Unit
    override fun onError(t: Throwable) {
        Log.w("defaultSubscriber", t)
    }
    override fun onComplete() = Unit
}

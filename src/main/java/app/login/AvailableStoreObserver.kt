package app.login

import com.torlanix.data.model.px.AvailableRetailStoreLocation
import rx.SubscriberBase

/**
 * Subscriber that ignores available retail store location results and errors.
 */
internal class AvailableStoreObserver :
    SubscriberBase<AvailableRetailStoreLocation>() {
    /**
     * Results are ignored, and errors are swallowed so they do not propagate.
     */
    override fun onNext(value: AvailableRetailStoreLocation) {
        // no-op
    }

    override fun onError(throwable: Throwable) {
        // no-op
    }
}

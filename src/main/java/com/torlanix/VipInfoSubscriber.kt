package com.torlanix

import io.reactivex.subscribers.DisposableSubscriber

/**
 * Receives the member's VIP info at start-up and marks the VIP check done, also when the call
 * fails, so the queued dialogs may show.
 */
class VipInfoSubscriber(private val activity: MainActivity) : DisposableSubscriber<Any?>() {

    override fun onNext(vipInfo: Any?) {
        done()
    }

    override fun onError(t: Throwable) {
        reactive.ErrorReporter.report(t)
        done()
    }

    override fun onComplete() {
        done()
    }

    private fun done() {
        activity.mainState.vipChecked = true
        activity.mainState.refresh()
    }
}

package com.torlanix

import app.core.ShowEmployeeReferralCodeBindingPopup
import io.reactivex.subscribers.DisposableSubscriber
import referee.RefereeInsertWrapper
import settings.RefreshCallback

/**
 * Receives the result of sending the stored employee referral code at start-up: queues its
 * result popup (see [ShowEmployeeReferralCodeBindingPopup]) and marks the referral check done,
 * also when the call fails.
 */
class DialogAction(
    private val activity: MainActivity,
    private val refreshCallback: RefreshCallback,
) : DisposableSubscriber<RefereeInsertWrapper>() {

    override fun onNext(result: RefereeInsertWrapper) {
        activity.mainState.addEvent(ViewModelHolder.Event.EmployeeReferral(result))
    }

    override fun onError(t: Throwable) {
        reactive.ErrorReporter.report(t)
        done()
    }

    override fun onComplete() {
        done()
    }

    private fun done() {
        activity.mainState.referralChecked = true
        activity.mainState.refresh()
    }
}

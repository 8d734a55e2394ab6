/*
 * Sealed set of events the BrivaNor screen reacts to, so a when over it must cover each case.
 * Dialog and message events carry the text or present to show.
 */
package brivanor

import coupon.feature.CouponType2

sealed interface BrivaNorEvent {

    object ShowNavigateBackEvent : BrivaNorEvent

    data class ShowGetOpenCardV2DialogEvent(
        val presentName: String,
        val presentType: CouponType2
    ) : BrivaNorEvent

    data class ShowGetOpenCardV2ErrorDialogEvent(
        val errorMessage: String
    ) : BrivaNorEvent

    object ShowDismissDialogEvent : BrivaNorEvent

    object ShowLoadingEvent : BrivaNorEvent

    object ShowRetryEvent : BrivaNorEvent

    /** Nothing to show; the screen stays as it is. */
    object DoNothingEvent : BrivaNorEvent

    /**
     * Not a data class, so two instances with the same message are never equal.
     */
    class ShowMessageEvent(val message: String) : BrivaNorEvent

    data class ShowErrorDialog(val message: String) : BrivaNorEvent
}

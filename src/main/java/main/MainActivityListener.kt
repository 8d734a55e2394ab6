package main

import app.core.AppUpdateListener
import app.couponmodel.CouponCandidate
import app.cytero.FirstDownloadDialogPresenter
import com.torlanix.MainActivity
import com.torlanix.data.model.cytero.CyteRoDetail
import cytero.CyteRoShareChecker
import cytero.CyteRoShareState

/**
 * The main screen's listener for its daily coupon check ([kind] 0, the only kind). When the lists
 * are fetched, the [FirstDownloadDialogPresenter] gets them and decides which coupon dialog, if
 * any, to queue. When a round ends, skipped or fetched, the coupon check counts as done and the
 * queued start-up dialogs may go on.
 */
class MainActivityListener(
    private val activity: MainActivity,
    private val kind: Int,
) : CyteRoShareChecker.Listener {

    override fun onResult(state: CyteRoShareState) {
        if (state == CyteRoShareState.Fetched) {
            val trigger = activity.cyteroTrigger
            FirstDownloadDialogPresenter(trigger.preferences, AppUpdateListener(activity, 0)).apply {
                cyteroDetails = trigger.cyteRoList.filterIsInstance<CyteRoDetail>()
                coupons = trigger.couponList.filterIsInstance<CouponCandidate>()
                cyteroDialogShown = trigger.cyteRoRequested
                couponDialogShown = trigger.couponRequested
            }.checkAndShowDialog()
        }
        activity.mainState.couponChecked = true
        activity.mainState.refresh()
    }
}

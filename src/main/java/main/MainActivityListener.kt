package main

import com.torlanix.MainActivity
import cytero.CyteRoShareChecker
import cytero.CyteRoShareState

/**
 * The main screen's listener for its daily coupon check ([kind] 0, the only kind): when a round
 * ends, skipped or fetched, the coupon check counts as done and the queued start-up dialogs may
 * go on.
 */
class MainActivityListener(
    private val activity: MainActivity,
    private val kind: Int,
) : CyteRoShareChecker.Listener {

    override fun onResult(state: CyteRoShareState) {
        activity.mainState.couponChecked = true
        activity.mainState.refresh()
    }
}

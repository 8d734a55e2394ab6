package t5

import androidx.fragment.app.FragmentManager
import app.payment.select.Refreshable
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * Opens the coupon transfer bottom sheet for the screen that hosts it once that screen is ready:
 * the screen posts TaskRunnable(host), and [runPending] then shows [sheet] on [fragmentManager].
 */
class CouponTransferHost(
    private val fragmentManager: FragmentManager,
    private val sheet: NyBottomSheetDialogFragment,
) {

    /** The coupon list behind the sheet, reloaded once a transfer is done (SwitchObserver kind 2). */
    var flipperControl: Refreshable? = null

    companion object {
        private const val TAG = "CouponTransferFragment"

        /** Shows the sheet that [host] holds. */
        @JvmStatic
        fun runPending(host: CouponTransferHost) {
            host.sheet.show(host.fragmentManager, TAG)
        }
    }
}

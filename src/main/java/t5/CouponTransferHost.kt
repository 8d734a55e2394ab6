package t5

import androidx.fragment.app.FragmentManager
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * Opens the coupon transfer bottom sheet for the screen that hosts it once that screen is ready:
 * the screen posts TaskRunnable(host), and [runPending] then shows [sheet] on [fragmentManager].
 */
class CouponTransferHost(
    private val fragmentManager: FragmentManager,
    private val sheet: NyBottomSheetDialogFragment,
) {

    companion object {
        private const val TAG = "CouponTransferFragment"

        /** Shows the sheet that [host] holds. */
        @JvmStatic
        fun runPending(host: CouponTransferHost) {
            host.sheet.show(host.fragmentManager, TAG)
        }
    }
}

package app.cytero

import app.route.RouteFactory
import com.torlanix.views.ShopHomeDialogFragment
import main.MainEventListener

/**
 * Navigation callback for ShopHomeDialogFragment, driven by the dialog state and a source id where
 * -1 means there is no source.
 */
class ShopHomeDialogCallback(private val state: CyteRoDialogState, private val holder: ActivityHolder, private val sourceId: Long) : ShopHomeDialogFragment.Callback {
    /**
     * Dismissed opens the shop home. Separately, any sourceId other than -1 opens a CyteRo detail
     * for the FirstDownloadV1CyteRo and CyteRoDrawOut states, or a coupon detail for
     * FirstDownloadV1Coupon.
     */
    override fun onAction() {
        if (state is CyteRoDialogState.Dismissed) {
            RouteFactory.shopHomeRoute().navigate(holder.activity, null)
        }
        if (sourceId != -1L) {
            if (state is CyteRoDialogState.FirstDownloadV1CyteRo || state is CyteRoDialogState.CyteRoDrawOut) {
                RouteFactory.cyteRoDetailRoute(sourceId, 0L, "arg_from_other").navigate(holder.activity, null)
            } else if (state is CyteRoDialogState.FirstDownloadV1Coupon) {
                RouteFactory.couponDetailRoute(sourceId, false).navigate(holder.activity, null)
            }
        }
    }
    /**
     * Does nothing when the activity is not a MainEventListener.
     */
    override fun finishHost() {
        (holder.activity as? MainEventListener)?.reset()
    }
}

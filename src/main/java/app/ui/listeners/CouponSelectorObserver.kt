/*
 * Observes coupon-selector events in one of two modes chosen by kind. Kind 0 closes the screen on
 * any value. Any other kind expects a CouponAlertEvent and shows its message in a confirm dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import dialog.DialogHelper

class CouponSelectorObserver(
    private val fragment: CouponSelectorFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                // A value of any other type makes this cast throw.
                val state = value as CouponAlertEvent
                DialogHelper.showConfirm(
                    fragment.context,
                    state.message,
                    com.google.android.exoplayer2.ui.PromptConfirmClickListener(state, fragment),
                    com.facebook.login.LoginPromptClickListener(fragment)
                )
            }
        }
    }
}

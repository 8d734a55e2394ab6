package coupon

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The switch on a coupon's detail between using it online and in a store. */
class OnlineToggleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Told which way the member chose to use the coupon. */
    interface OnOnlineToggleListener {
        fun onOnlineToggled(isOnline: Boolean)
    }
}

package shippingarea

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A drop-down panel under the shipping area row that shows one content view while open. */
class AreaPopupView(context: Context) : FrameLayout(context) {

    init {
        visibility = View.GONE
    }

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun setContentView(view: View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }
}

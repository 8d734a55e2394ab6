package brandbanner

import android.view.MotionEvent
import android.view.View

/** A touch on the area over the list closes the open brand banner; the touch goes on to the list. */
class BrandBannerTouchListener(
    private val controller: BrandBannerController,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            controller.banner?.visibility = View.GONE
            v.visibility = View.GONE
            controller.refreshToggle()
        }
        return false
    }
}

/*
 * On each global layout pass, posts a WebControlsLayoutRunnable carrying the view, brightness and
 * fragment to the fragment's view, and does nothing while the fragment has no view.
 */
package oo

import android.view.ViewTreeObserver
import com.torlanix.web.WebViewWithControlsFragment
import dp.WebControlsLayoutRunnable

class BrightnessLayoutListener(private val fragment: WebViewWithControlsFragment, private val brightness: Float) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val view = fragment.getView()
        if (view != null) {
            view.post(WebControlsLayoutRunnable(
                view,
                brightness,
                fragment
            ))
        }
    }
}

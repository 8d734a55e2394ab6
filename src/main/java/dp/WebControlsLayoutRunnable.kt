package dp

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment
import v2.BrightnessController

/** Sets the screen brightness a web page asked for, once [fragment]'s page ([view]) is laid out. */
class WebControlsLayoutRunnable(
    private val view: View,
    private val brightness: Float,
    private val fragment: WebViewWithControlsFragment,
) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        if (view.isAttachedToWindow) BrightnessController(activity).setBrightness(brightness)
    }
}

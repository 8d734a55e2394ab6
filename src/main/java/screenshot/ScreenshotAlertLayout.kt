/*
 * Replaces the container's contents with one centred message and shows it, then hides the
 * container after SHOW_MILLIS. Calling show again restarts that timer.
 */
package screenshot

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.R

/** A [ScreenshotAlert] shown as a text banner in [container] for a few seconds. */
class ScreenshotAlertLayout(private val container: FrameLayout) : ScreenshotAlert {

    private val hide = Runnable { container.visibility = View.GONE }

    override fun show() {
        container.removeAllViews()
        val text = TextView(container.context).apply {
            setText(R.string.screenshot_alert_message)
            gravity = Gravity.CENTER
        }
        container.addView(text)
        container.visibility = View.VISIBLE
        // Drops a hide still pending from an earlier show, so a repeated alert stays for the full
        // time instead of vanishing early.
        container.removeCallbacks(hide)
        container.postDelayed(hide, SHOW_MILLIS)
    }

    private companion object {
        const val SHOW_MILLIS = 3000L
    }
}

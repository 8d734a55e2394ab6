package app.core

import com.torlanix.MainActivity
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog

/**
 * Answers the screenshot-detect request: the choice is stored and the main screen's next dialog
 * may show.
 */
class ScreenshotRequestListener(private val activity: MainActivity) : ScreenshotRequestDialog.Listener {

    override fun onResult(allowed: Boolean) {
        activity.preferences.edit()
            .putBoolean("com.torlanix.screenshot.detect.enabled", allowed)
            .apply()
        activity.mainState.dialogClosed()
    }
}

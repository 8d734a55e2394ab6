package screenshot

/** Told by [ScreenshotDetector] that the user took a screenshot. */
interface ScreenshotAlertCallback {
    fun onAlert()
}

package screenshot

/** Shows the warning that a screenshot of personal data was taken. */
interface ScreenshotAlert {
    fun show()
}

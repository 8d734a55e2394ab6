package tracking

/**
 * The app's analytics session (the current tracker). This is a stand-in: nothing is recorded or
 * sent outside the app, so [release] has only its open session to close.
 */
object AppTracker : TrackerSession()

/** An analytics session that the main screen releases when it is destroyed. */
abstract class TrackerSession {

    /** False once [release] has run. */
    var isOpen: Boolean = true
        private set

    /** Ends the session. */
    fun release() {
        isOpen = false
    }
}

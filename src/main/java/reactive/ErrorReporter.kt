package reactive

import android.util.Log

/**
 * Reports an error that the app handles without failing, so it still shows up in the log.
 */
object ErrorReporter {

    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(e: Throwable?) {
        Log.w(TAG, e?.message ?: "error", e)
    }
}

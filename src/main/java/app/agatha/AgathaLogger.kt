package app.agatha

import android.content.Context
import android.util.Log

/** Logs the checkout's order events (AgathaEvent values) to the device log. */
class AgathaLogger private constructor() {

    /** Logs [event] with its [value] (an order code). */
    fun log(value: String, event: String) {
        Log.i(TAG, "$event $value")
    }

    companion object {
        private const val TAG = "Agatha"
        private val instance = AgathaLogger()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): AgathaLogger = instance
    }
}

package utils

import android.util.Log

/** Keeps a short log of what the user looked at (level, key, value), for debugging reports. */
class DebugLogger private constructor() {

    private val records = ArrayDeque<String>()

    fun record(level: Int, key: String, value: String) {
        val line = "$key=$value"
        synchronized(records) {
            records.addLast(line)
            if (records.size > MAX_RECORDS) records.removeFirst()
        }
        Log.println(level.coerceIn(Log.VERBOSE, Log.ASSERT), TAG, line)
    }

    companion object {
        private const val TAG = "DebugLogger"
        private const val MAX_RECORDS = 50
        private val instance = DebugLogger()

        @JvmStatic
        fun getInstance(): DebugLogger = instance
    }
}

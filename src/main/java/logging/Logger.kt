package logging

import android.util.Log

/** Writes the web bridge's log messages to the system log. */
class Logger {
    fun log(message: LogMessage) {
        Log.d("JsBridge", message.toString())
    }
}

package logging

import app.jsi.JsiMethod

/** A message for the web bridge's [Logger]. */
sealed class LogMessage {
    /** [message] about a call of the bridge method [method]. */
    data class LogEntry(val method: JsiMethod, val message: String) : LogMessage()
}

package app.intent

import android.content.Intent

/** Reads what a launch intent asks the app to open. */
fun interface IntentHandler {
    /** The link [intent] carries, or null. */
    fun linkOf(intent: Intent): String?
}

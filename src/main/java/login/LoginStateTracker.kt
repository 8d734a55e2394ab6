package login

/**
 * Remembers the login state the main screen last started with, so that a later check can tell
 * whether the member logged in or out since. The main screen resets it (to null, "not known") when
 * it starts.
 */
object LoginStateTracker {

    /** The remembered login state; null when not known. */
    var lastState: Boolean? = null
        private set

    /** Replaces the remembered login state with [state]. */
    @JvmStatic
    fun reset(state: Boolean?) {
        lastState = state
    }
}

package sh

/** A piece of bridge traffic that a [JsCallObserver] is told of. */
sealed class JsCallEvent {
    /** A script sent to the page. */
    data class ScriptEvent(val script: String) : JsCallEvent()
}

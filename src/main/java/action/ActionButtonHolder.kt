package action

/**
 * Holds an action button's [callback]; clicking the button (app.click2.ClickHandler) runs it.
 */
class ActionButtonHolder(
    val callback: Callback,
) {

    /** Runs the button's action. */
    fun interface Callback {
        fun onAction()
    }
}

package v4

/**
 * A sheet of actions the user picks from; each action tells its [Listener] when it is picked.
 */
object ActionSheet {

    /** Told when the user picks an action of the sheet. */
    fun interface Listener {
        fun onAction()
    }
}

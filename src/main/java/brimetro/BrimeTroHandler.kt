package brimetro

/** Hands a click on a search row's action button to [listener]. */
class BrimeTroHandler(var listener: Listener?) {

    /** Told when the row's action is clicked. */
    fun interface Listener {
        fun onActionClick()
    }
}

package popup

import android.widget.PopupWindow

/**
 * Controls a popup shown in a [PopupWindow]; [close] takes it away.
 */
class PopupController(private val window: PopupWindow) {

    /** Dismisses the popup if it is showing. */
    fun close() {
        if (window.isShowing) {
            window.dismiss()
        }
    }

    companion object {
        /** The request code of the screen a popup opens. */
        const val requestCode = 1002
    }
}

package backpress

import androidx.activity.OnBackPressedCallback

/** A back press goes to [handler]; what it leaves goes on to the dispatcher's other callbacks. */
class BackPressedCallback(private val handler: BackPressedHandler) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (handler.handle()) return
        isEnabled = false
        handler.dispatcher.onBackPressed()
        isEnabled = true
    }
}

/*
 * Wraps a back-press handler that receives this callback. The handler can then pass the press on
 * to the dispatcher's next handler, with or without going on to intercept later presses.
 */
package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

class BackPressCallback(
    enabled: Boolean,
    private val dispatcher: OnBackPressedDispatcher,
    private val callback: (BackPressCallback) -> Unit,
) : OnBackPressedCallback(enabled) {
    fun dispatchBackPress() {
        // Disabling first makes the dispatcher skip this callback, so the press goes to the next
        // enabled handler instead of looping back into handleOnBackPressed.
        this.isEnabled = false
        this.dispatcher.onBackPressed()
    }

    fun dispatchBackPressAndEnable() {
        dispatchBackPress()
        // Re-enabled after the forward so later presses are intercepted again.
        this.isEnabled = true
    }

    override fun handleOnBackPressed() {
        callback(this)
    }
}

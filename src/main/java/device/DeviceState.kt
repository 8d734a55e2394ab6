package device

import android.view.inputmethod.InputMethodManager
import app.core.AppContextHolder

/** The device's input state. */
object DeviceState {
    /** Whether the soft keyboard is taking input. */
    @JvmStatic
    fun isKeyboardShown(): Boolean =
        (AppContextHolder.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).isAcceptingText
}

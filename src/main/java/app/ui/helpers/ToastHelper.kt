package app.ui.helpers

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages to the user.
 */
object ToastHelper {
    /** Shows [message] briefly; does nothing without a context. */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

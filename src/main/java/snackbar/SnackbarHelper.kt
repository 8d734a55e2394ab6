package snackbar

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** Gives the app's snackbars their look: the whole message shown, on up to five lines. */
object SnackbarHelper {
    @JvmStatic
    fun applyStyle(snackbar: Snackbar) {
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
    }
}

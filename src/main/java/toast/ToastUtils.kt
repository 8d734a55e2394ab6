package toast

import android.content.Context
import android.widget.Toast

/** Shows short toasts; does nothing without a context. */
object ToastUtils {
    fun show(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

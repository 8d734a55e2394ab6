package toast

import android.content.Context
import android.widget.Toast

/** Shows short toasts; does nothing without a context. */
object ToastUtils {
    fun show(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows the string [resId] of [context]; [duration] 1 is long, else short. [owner] is the screen it belongs to. */
    fun showToast(context: Context?, resId: Int, owner: Any?, duration: Int) {
        context ?: return
        Toast.makeText(context, context.getString(resId), if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}

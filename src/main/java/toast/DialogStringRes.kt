/*
 * Shows toasts of already resolved text, and does nothing when the context is null or the message
 * is null or empty.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Short and long toasts for messages already resolved to text. */
object DialogStringRes {
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same check as showToast; only the duration differs.
     */
    @JvmStatic
    fun showLongToast(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

package alert

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity

/**
 * Plain message dialogs. Over the main screen, closing one lets its next start-up dialog show.
 */
object DialogHelper {

    /** Shows [message] with an OK button that runs [okListener] (when given). */
    @JvmStatic
    fun showMessageDialog(
        activity: Activity,
        message: String,
        okListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setOnDismissListener { (activity as? MainActivity)?.mainState?.dialogClosed() }
            .show()
    }

    /** [showMessageDialog] with a [title]; nothing shows without an [activity]. */
    @JvmStatic
    fun showMessageDialog(activity: Activity?, title: String, message: String, okListener: DialogInterface.OnClickListener?) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setOnDismissListener { (activity as? MainActivity)?.mainState?.dialogClosed() }
            .show()
    }

    /** [showMessageDialog] for a caller that holds its screen as a [Context] (the screen's activity). */
    @JvmStatic
    fun showAlert(context: Context, message: String, okListener: DialogInterface.OnClickListener?): AlertDialog =
        showMessageDialog(context as Activity, message, okListener)
}

package dialoghelper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Plain message dialogs. */
object DialogHelper {

    /** Shows [title] and [message] with an OK button that runs [okListener]. */
    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?, okListener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .show()
    }
}

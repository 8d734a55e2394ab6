package dialoghelper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Dialogs that ask to confirm an action. */
object ConfirmDialogs {

    /** Asks [message]: [okLabel] runs [okListener], Cancel runs [cancelListener]. */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String?,
        okListener: DialogInterface.OnClickListener?,
        okLabel: String,
        cancelListener: DialogInterface.OnClickListener?,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okLabel, okListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .show()
    }
}

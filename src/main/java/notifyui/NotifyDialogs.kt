package notifyui

import android.content.DialogInterface

/** Button listeners of the notification tab's dialogs. */
object NotifyDialogs {
    /** Cancel: closes the dialog and changes nothing. */
    @JvmField
    val onCancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}

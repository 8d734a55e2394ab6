package brivanor

import android.content.DialogInterface

/** Button listeners of the cart header's promotion dialogs. */
object BrivaNorDialogs {
    /** OK: closes the dialog. */
    @JvmField
    val onClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}

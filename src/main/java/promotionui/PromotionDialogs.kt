package promotionui

import android.content.DialogInterface

/** Button listeners of the promotion rows' dialogs. */
object PromotionDialogs {
    /** OK: closes the dialog. */
    @JvmField
    val onClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}

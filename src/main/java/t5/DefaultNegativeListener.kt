package t5

import android.content.DialogInterface

/** The default "cancel" button of a dialog: it only closes the dialog. */
class DefaultNegativeListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val instance = DefaultNegativeListener()
    }
}

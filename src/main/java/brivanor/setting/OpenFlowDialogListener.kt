package brivanor.setting

import android.content.DialogInterface

/** Closes the one-time "open flow" dialog of the member-data form. */
class OpenFlowDialogListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = OpenFlowDialogListener()
    }
}

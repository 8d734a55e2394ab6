package listeners

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DismissListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = DismissListener()
    }
}

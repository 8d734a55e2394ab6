/*
 * Dialog button listener that acts on its integer variant: 1 leaves the dialog open, and 0, 2, 3
 * and any other value dismiss it.
 */
package zenmetix

import android.content.DialogInterface

/**
 * Shared click listener for dialog button callbacks.
 */
class DismissDialogClickListener(val variant: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> dialog.dismiss()
            // Variant 1 leaves the dialog as it is
            1 -> {}
            2 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    /**
     * The four shared instances cover variants 0 to 3, and JvmField exposes them as static fields
     * for Java callers.
     */
    companion object {
        @JvmField
        val dismissDialogListener: DismissDialogClickListener = DismissDialogClickListener(0)

        @JvmField
        val noOpDialogListener: DismissDialogClickListener = DismissDialogClickListener(1)

        @JvmField
        val dismissPasswordListener: DismissDialogClickListener = DismissDialogClickListener(2)

        @JvmField
        val dismissDefaultListener: DismissDialogClickListener = DismissDialogClickListener(3)
    }
}

package memberzonesetting

import android.content.DialogInterface
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment

/**
 * The buttons of the member-data form's dialogs: kind 1 (declining to open a card) leaves the
 * form; kind 0 (error OK) and kind 2 (open the card) close the dialog and stay on the form.
 */
class BrivaNorDialogListener(
    private val fragment: BrivaNorSettingFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) {
            fragment.activity?.finish()
        }
    }
}

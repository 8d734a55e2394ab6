package logout

import android.content.DialogInterface
import dialog.ForceLogoutDialogHelper

/**
 * The forced-logout dialog's confirm button: logs the member out.
 */
class ForceLogoutConfirmListener(private val dialog: ForceLogoutDialogHelper?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialog?.logout()
    }
}

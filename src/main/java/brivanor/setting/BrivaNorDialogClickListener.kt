/*
 * Dialog button listener that closes the setting fragment's host activity. With action 0 it
 * finishes straight away, and with any other value it first shows the login success toast.
 */
package brivanor.setting

import android.content.DialogInterface
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment

class BrivaNorDialogClickListener(
    private val fragment: BrivaNorSettingFragment,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                fragment.activity?.finish()
            }
            else -> {
                fragment.showLoginSuccessToast()
                fragment.activity?.finish()
            }
        }
    }
}

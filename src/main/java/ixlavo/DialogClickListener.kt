/*
 * Click handler for a dialog's two buttons: kind 0 runs the primary callback and any other kind
 * runs the secondary one. In both cases the dialog is dismissed afterwards.
 */
package ixlavo

import android.view.View
import com.payments91app.sdk.wallet.IxlaVoDialog

class DialogClickListener(val owner: IxlaVoDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = this.owner
                // A null callback is skipped, but dismiss still runs.
                dialog.onPrimaryClick?.invoke()
                dialog.dismiss()
            }
            else -> {
                val dialog = this.owner
                dialog.onSecondaryClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}

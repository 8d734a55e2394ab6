/*
 * Handles a dialog button press for O2OStoreDetailFragment by the kind fixed when the listener is
 * built. The button index passed to onClick plays no part.
 */
package app.zenrolor

import android.content.DialogInterface
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class StoreDetailDialogClickListener(
    val fragment: O2OStoreDetailFragment,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // kind 0 confirms the dialog; any other kind closes the page
        when (kind) {
            0 -> {
                // Passes the fragment's stored dialogArgument back to its onPositiveClick.
                fragment.onPositiveClick(fragment.dialogArgument)
            }
            else -> {
                fragment.activity?.finish()
            }
        }
    }
}

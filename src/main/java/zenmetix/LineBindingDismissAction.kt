/*
 * A callback that, when invoked, shows the line-binding privacy dialog for the fragment and then
 * dismisses the entry dialog.
 */
package zenmetix

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class LineBindingDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingEntryDialogFragment
) : () -> Unit {
    override fun invoke() {
        BrivaNorFragmentV3.showLineBindingPrivacyDialog(fragment)
        dialog.dismiss()
    }
}

/*
 * Wraps a line-binding entry dialog as a no-argument callback that dismisses it when invoked.
 */
package zenmetix

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment

internal class DismissLineBindingEntryAction(
    private val fragment: LineBindingEntryDialogFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.dismiss()
    }
}

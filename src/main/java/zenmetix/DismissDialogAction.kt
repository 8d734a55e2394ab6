/*
 * Zero-argument callback whose invocation dismisses the LineBindingPrivacyDialog it was built
 * with.
 */
package zenmetix

import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog

internal class DismissDialogAction(private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

/*
 * Confirms the privacy dialog by recording consent as true through the fragment's view model, then
 * dismissing the dialog.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Objects

internal class PrivacyDialogConfirmAction(
    private val fragment: BrivaNorFragmentV3,
    private val privacyDialog: LineBindingPrivacyDialog
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
            .also(Objects::requireNonNull)

        // Collection runs in viewModelScope, so dismissing the dialog next neither waits for nor
        // cancels the consent request.
        viewModel.viewModelScope.launch { viewModel.putPrivacyConsentFlow(true).collect() }

        privacyDialog.dismiss()
    }
}

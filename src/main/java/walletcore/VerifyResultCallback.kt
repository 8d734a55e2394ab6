package walletcore

import androidx.activity.OnBackPressedCallback
import com.payments91app.sdk.wallet.WalletEntryFragment

/**
 * What the wallet entry page does with a verification result: on success the entry page stays and
 * the back press is handled by the wallet; on failure the back handler is dropped and the page closes.
 */
class VerifyResultCallback(
    private val fragment: WalletEntryFragment,
    private val onBackPressedCallback: OnBackPressedCallback,
) : (Boolean) -> Unit {
    override fun invoke(verified: Boolean) {
        onBackPressedCallback.isEnabled = verified
        if (!verified) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}

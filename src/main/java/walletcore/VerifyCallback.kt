package walletcore

import com.payments91app.sdk.wallet.WalletEntryFragment

/** Hands a verification's outcome to [result]; a failure also records whether verification is still enabled. */
class VerifyCallback(
    private val result: VerifyResultCallback,
    private val fragment: WalletEntryFragment,
    private val helper: VerificationHelper,
) {
    fun onResult(verified: Boolean) {
        result.invoke(verified)
        if (!verified) {
            fragment.getViewModel().setVerificationEnabled(helper.isEnabled())
        }
    }
}

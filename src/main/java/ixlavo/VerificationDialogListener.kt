package ixlavo

import com.payments91app.sdk.wallet.VerificationDialog

/** Closes the device verification [dialog] once the member has finished the verification. */
class VerificationDialogListener(private val dialog: VerificationDialog) : VerificationDialog.Listener {
    override fun onVerified() {
        dialog.dismiss()
    }
}

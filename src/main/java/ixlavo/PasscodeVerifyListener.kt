package ixlavo

import com.payments91app.sdk.wallet.PasscodeVerifyDialog

/** Closes the passcode check [dialog] once the member's passcode is verified. */
class PasscodeVerifyListener(private val dialog: PasscodeVerifyDialog) : PasscodeVerifyDialog.Listener {
    override fun onVerified() {
        dialog.dismiss()
    }
}

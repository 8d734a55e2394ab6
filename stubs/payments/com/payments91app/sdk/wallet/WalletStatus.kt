// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletStatus (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** The state of the member's wallet; [VerificationRequired] means the device must be verified first. */
enum class WalletStatus {
    VerificationRequired,
}

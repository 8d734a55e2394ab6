// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletErrorType (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** An error of the wallet: a fatal system error, or a network failure. */
enum class WalletErrorType {
    SystemFatalError,
    NetworkError,
}

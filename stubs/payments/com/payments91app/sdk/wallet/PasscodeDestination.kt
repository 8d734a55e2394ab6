// Stand-in for the payments SDK's com.payments91app.sdk.wallet.PasscodeDestination (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** What the passcode page is opened for. */
enum class PasscodeDestination {
    ModifyPasscode,
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.TokenErrorCode (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** Why the wallet's member token was refused. */
enum class TokenErrorCode {
    TokenUnauthorized,
    TokenAbandoned,
    DuplicatedLoginDetected,
}

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.TransitionType (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** How a wallet page is brought in: [AddStack] adds it on top and puts it on the back stack. */
enum class TransitionType {
    AddStack,
}

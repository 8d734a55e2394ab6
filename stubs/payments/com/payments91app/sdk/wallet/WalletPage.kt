// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletPage (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/**
 * A page of the payments wallet that the app can ask the SDK to open.
 */
enum class WalletPage {
    MembershipCard,
}

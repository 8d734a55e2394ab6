// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletPageConfig (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** How a wallet page looks: the card type it shows and its colour. */
data class WalletPageConfig(val cardTypeId: Int, val color: Int)

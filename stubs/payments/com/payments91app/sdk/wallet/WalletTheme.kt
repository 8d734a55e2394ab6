// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletTheme (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** The wallet's theme: its [colors] as "#RRGGBB" texts. */
data class WalletTheme(val colors: Colors) {
    data class Colors(val primaryColor: String, val textColor: String, val secondaryColor: String)
}

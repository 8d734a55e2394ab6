// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletUrlParser (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.net.Uri

/** Tells which links the wallet may open. */
class WalletUrlParser {
    companion object {
        /** [url] as a link when it is an http(s) link, else null. */
        fun parseSupportedUrl(url: String): Uri? =
            Uri.parse(url).takeIf { it.scheme == "http" || it.scheme == "https" }
    }
}

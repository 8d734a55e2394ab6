// Stand-in for the payments SDK's com.payments91app.sdk.wallet.MemberStatus (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** The wallet member's status; [restriction] is set when the member's wallet use is restricted. */
data class MemberStatus(val restriction: Restriction? = null) {

    /** A restriction on the wallet, with how many times it applied. */
    data class Restriction(val count: Int)
}

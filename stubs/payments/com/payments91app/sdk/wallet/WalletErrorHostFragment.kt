// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletErrorHostFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** A wallet page that reports the wallet's errors to the member. */
class WalletErrorHostFragment : Fragment()

// Stand-in for the payments SDK's com.payments91app.sdk.wallet.RestrictedPageFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet page shown to a restricted member. */
class RestrictedPageFragment : Fragment()

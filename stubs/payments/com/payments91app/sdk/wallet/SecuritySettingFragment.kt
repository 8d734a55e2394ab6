// Stand-in for the payments SDK's com.payments91app.sdk.wallet.SecuritySettingFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet's security settings page. */
class SecuritySettingFragment : Fragment()

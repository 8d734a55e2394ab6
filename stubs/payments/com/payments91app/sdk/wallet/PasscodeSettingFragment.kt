// Stand-in for the payments SDK's com.payments91app.sdk.wallet.PasscodeSettingFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet's passcode settings page. */
class PasscodeSettingFragment : Fragment()

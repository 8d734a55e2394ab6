// Stand-in for the payments SDK's com.payments91app.sdk.wallet.PasscodeFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet's passcode page; its arguments' "passcode.destination" picks what the passcode is entered for. */
class PasscodeFragment : Fragment()

package com.torlanix.module.login.checksum

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginPhone
import com.torlanix.module.login.LoginViewModel
import member.MemberHelper

/** The login step that checks the SMS or voice code sent to the member's phone. */
class LoginChecksumFragment : Fragment() {

    private val tracker = LoginDurationTracker()

    val mainViewModel: LoginViewModel by activityViewModels()

    /** The phone the code was sent to. */
    val presenter: LoginPhone
        get() = LoginPhone.from(arguments)

    /** Where the login screen was opened from, for analytics. */
    val trackingSource: String?
        get() = arguments?.getString(ARG_TRACKING_SOURCE)

    fun durationTracker(): LoginDurationTracker = tracker

    fun memberInfoStore(): MemberHelper = MemberHelper(context)

    companion object {
        const val ARG_TRACKING_SOURCE = "login.tracking.source"
    }
}

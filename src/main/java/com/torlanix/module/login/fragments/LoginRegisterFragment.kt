package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginPhone
import com.torlanix.module.login.LoginViewModel
import com.torlanix.module.login.checksum.LoginChecksumFragment
import member.MemberHelper

/** The login step that registers a new member with their phone number. */
class LoginRegisterFragment : Fragment() {

    private val tracker = LoginDurationTracker()

    val mainViewModel: LoginViewModel by activityViewModels()

    /** Where the login screen was opened from, for analytics. */
    val trackingSource: String?
        get() = arguments?.getString(LoginChecksumFragment.ARG_TRACKING_SOURCE)

    /** The phone the member registers with. */
    fun registerData(): LoginPhone = LoginPhone.from(arguments)

    fun durationTracker(): LoginDurationTracker = tracker

    fun memberInfoStore(): MemberHelper = MemberHelper(context)
}

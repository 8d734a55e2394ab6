package com.torlanix.module.login.password

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginPhone
import com.torlanix.module.login.LoginViewModel
import member.MemberHelper

/** The login step where the member enters the password of their phone account. */
class LoginPasswordFragment : Fragment() {

    /** The phone account being logged in to. */
    class LoginPasswordPresenter(private val phone: LoginPhone) {
        fun countryCode(): String = phone.countryCode

        fun cellphone(): String = phone.cellphone
    }

    private val tracker = LoginDurationTracker()

    val mainViewModel: LoginViewModel by activityViewModels()

    val mLoginPasswordPresenter: LoginPasswordPresenter
        get() = LoginPasswordPresenter(LoginPhone.from(arguments))

    fun durationTracker(): LoginDurationTracker = tracker

    fun memberInfoStore(): MemberHelper = MemberHelper(context)
}

package com.torlanix.module.login.forceresetpassword

import androidx.fragment.app.Fragment

/** The screen that makes a member set a new password before logging in. */
class ForceResetPasswordFragment : Fragment() {

    /** Holds the account and the new password the member entered. */
    val presenter = ForceResetPasswordPresenter()
}

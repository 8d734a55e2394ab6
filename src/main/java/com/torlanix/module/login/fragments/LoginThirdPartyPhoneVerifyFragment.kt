package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment

/** The login step that verifies the phone number of a third-party (social) sign-in. */
class LoginThirdPartyPhoneVerifyFragment : Fragment()

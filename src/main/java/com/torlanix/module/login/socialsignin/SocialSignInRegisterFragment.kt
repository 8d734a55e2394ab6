package com.torlanix.module.login.socialsignin

import androidx.fragment.app.Fragment

/** The registration step of a social sign-in for a member the shop does not know yet. */
class SocialSignInRegisterFragment : Fragment()

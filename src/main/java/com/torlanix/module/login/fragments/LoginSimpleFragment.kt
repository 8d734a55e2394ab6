package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment

/** The short login step, whose links open their routes from its activity. */
class LoginSimpleFragment : Fragment()

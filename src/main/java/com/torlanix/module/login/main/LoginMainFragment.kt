package com.torlanix.module.login.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginViewModel

/** The first login step: the member picks how to log in (phone, Facebook, LINE, shop account). */
class LoginMainFragment : Fragment() {

    /** The login choices, timed from when they were shown. */
    class LoginMainView(context: Context, val loginViewModel: LoginViewModel) : LinearLayout(context) {
        val durationTracker = LoginDurationTracker()
    }

    private val viewModel: LoginViewModel by activityViewModels()

    lateinit var loginMainView: LoginMainView

    fun loginViewModel(): LoginViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loginMainView = LoginMainView(inflater.context, viewModel)
        return loginMainView
    }
}

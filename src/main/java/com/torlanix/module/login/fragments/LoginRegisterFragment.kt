/*
 * Registers a member with the phone number from its arguments and a typed password. It reuses the
 * password screen's layout and gives it its own title and button text. A tap sends a LoginService
 * register request on the view's lifecycle. Answer code API3001 with data logs the member in
 * through LoginMainActivity as a registration, and any other outcome, including a failed request,
 * shows the error line.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.login.LoginFlowState
import com.torlanix.R
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.LoginPhone
import com.torlanix.module.login.LoginService
import com.torlanix.module.login.LoginViewModel
import com.torlanix.module.login.checksum.LoginChecksumFragment
import kotlinx.coroutines.launch
import member.MemberHelper

/**
 * The login step that registers a new member with their phone number and a password. A new member
 * is logged in at once and goes through the after-login processing as a registration.
 */
class LoginRegisterFragment : Fragment() {

    /**
     * One tracker per fragment, returned by durationTracker().
     */
    private val tracker = LoginDurationTracker()

    val mainViewModel: LoginViewModel by activityViewModels()

    /** Where the login screen was opened from, for analytics. */
    val trackingSource: String?
        get() = arguments?.getString(LoginChecksumFragment.ARG_TRACKING_SOURCE)

    /** The phone the member registers with. */
    fun registerData(): LoginPhone = LoginPhone.from(arguments)

    fun durationTracker(): LoginDurationTracker = tracker

    fun memberInfoStore(): MemberHelper = MemberHelper(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_password_fragment, container, false)
        view.findViewById<TextView>(R.id.login_title).setText(R.string.login_register_title)
        // The shared layout's register link is hidden because this is already the registration
        // step.
        view.findViewById<View>(R.id.login_register).visibility = View.GONE
        // Prefilled from the arguments, but the member can edit it, and the edited text is what
        // gets registered.
        view.findViewById<EditText>(R.id.login_account).setText(registerData().cellphone)
        view.findViewById<TextView>(R.id.login_button).apply {
            setText(R.string.login_register)
            setOnClickListener {
                register(view.findViewById<EditText>(R.id.login_account).text.toString().trim(),
                    view.findViewById<EditText>(R.id.login_password).text.toString())
            }
        }
        return view
    }

    private fun register(account: String, password: String) {
        val error = requireView().findViewById<TextView>(R.id.login_error)
        viewLifecycleOwner.lifecycleScope.launch {
            // Exceptions become null, so a failed call falls through to the error branch below.
            val answer = runCatching {
                LoginService.get().register(LoginService.PasswordRequest(registerData().countryCode, account, password)).body()
            }.getOrNull()
            val data = answer?.Data
            // Both the success code and the data are needed, so a success code with no data is
            // shown as an error.
            if (answer?.ReturnCode == "API3001" && data != null) {
                error.visibility = View.GONE
                // The registration setting is cached before the activity takes over the logged-in
                // member.
                app.login.MemberRegistrationCache.cachedRegistrationSetting = data.registrationSetting
                (activity as? LoginMainActivity)?.onLoggedIn(data, account, LoginFlowState.TorlaNixRegister)
            } else {
                // Shows the backend's message when there is one, and a generic failure text
                // otherwise.
                error.text = answer?.Message ?: getString(R.string.login_failed)
                error.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** The step for registering [cellphone]. */
        fun newInstance(countryCode: String, cellphone: String) = LoginRegisterFragment().apply {
            // Only the phone goes into the arguments, so trackingSource stays null for fragments
            // built here.
            arguments = bundleOf(LoginPhone.ARG_COUNTRY_CODE to countryCode, LoginPhone.ARG_CELLPHONE to cellphone)
        }
    }
}

/*
 * Logs a member in with a phone account and password, then routes on the backend's answer. The
 * country code comes from the arguments through LoginPasswordPresenter, which is rebuilt on each
 * read, while the account is read from the edit field at tap time. The request runs on the view's
 * lifecycle. Success hands the member to LoginMainActivity, a code request opens
 * LoginChecksumFragment with the answer's token, and any other answer or failure shows the error
 * line. The register link opens LoginRegisterFragment with what is typed.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import com.torlanix.module.login.fragments.LoginRegisterFragment
import kotlinx.coroutines.launch
import member.MemberHelper

/**
 * The login step where the member enters the account (phone number) and password. The backend
 * logs them in (API3001), refuses (API3002, its message is shown) or sends a checksum code
 * (API3003, the checksum step follows).
 */
class LoginPasswordFragment : Fragment() {

    /** The phone account being logged in to. */
    class LoginPasswordPresenter(private val phone: LoginPhone) {
        fun countryCode(): String = phone.countryCode

        fun cellphone(): String = phone.cellphone
    }

    private val tracker = LoginDurationTracker()

    val mainViewModel: LoginViewModel by activityViewModels()

    /**
     * A new presenter over the current arguments is made each time this is read, and it keeps no
     * state of its own.
     */
    val mLoginPasswordPresenter: LoginPasswordPresenter
        get() = LoginPasswordPresenter(LoginPhone.from(arguments))

    fun durationTracker(): LoginDurationTracker = tracker

    fun memberInfoStore(): MemberHelper = MemberHelper(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_password_fragment, container, false)
        view.findViewById<EditText>(R.id.login_account).setText(mLoginPasswordPresenter.cellphone())
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            login(view.findViewById<EditText>(R.id.login_account).text.toString().trim(),
                view.findViewById<EditText>(R.id.login_password).text.toString())
        }
        // Passes the account as it is typed now, so the register step starts from the member's
        // edit and not from the argument.
        view.findViewById<View>(R.id.login_register).setOnClickListener {
            (activity as? LoginMainActivity)?.showStep(LoginRegisterFragment.newInstance(
                mLoginPasswordPresenter.countryCode(), view.findViewById<EditText>(R.id.login_account).text.toString().trim()))
        }
        return view
    }

    private fun login(account: String, password: String) {
        val error = requireView().findViewById<TextView>(R.id.login_error)
        // Read once before launching, so the request and any following checksum step use the same
        // country code.
        val countryCode = mLoginPasswordPresenter.countryCode()
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching {
                LoginService.get().loginWithPassword(LoginService.PasswordRequest(countryCode, account, password)).body()
            }.getOrNull()
            when (answer?.ReturnCode) {
                "API3001" -> {
                    error.visibility = View.GONE
                    // Marks the shared login as a phone login before the activity takes over.
                    mainViewModel.loginType = LoginViewModel.LoginType.Phone
                    (activity as? LoginMainActivity)?.onLoggedIn(answer.Data ?: return@launch, account, LoginFlowState.TorlaNixLogin)
                }
                "API3003" -> (activity as? LoginMainActivity)?.showStep(
                    LoginChecksumFragment.newInstance(countryCode, account, answer.Data?.token.orEmpty()),
                )
                else -> {
                    // Reached on API3002, on any other code, and on a null answer from a failed
                    // request.
                    error.text = answer?.Message ?: getString(R.string.login_failed)
                    error.visibility = View.VISIBLE
                }
            }
        }
    }
}

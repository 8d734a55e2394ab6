/*
 * Runs the code-check step of a login, where the member types the code sent to their phone or asks
 * for it again by SMS or voice. Each verify answer from ChecksumRepository is kept in lastAnswer
 * and passed to LoginChecksumPresenter, which calls back the ChecksumLoginView methods below to
 * show a message, a dialog or the verified state. onCreateView has to run before any click or
 * callback, because it creates checksumPresenter. A verified code hands the answer's member data
 * to LoginMainActivity.onLoggedIn.
 */
package com.torlanix.module.login.checksum

import android.app.AlertDialog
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
import app.login.LoginRegisterHandler
import app.login.checksum.ChecksumLoginView
import app.login.checksum.ChecksumRepository
import app.login.checksum.LoginChecksumPresenter
import app.login.checksum.resendChecksumCode
import app.login.checksum.resendChecksumCodeUseVoice
import app.login.extra.LoginExtra
import app.login.method.LoginMethod
import app.rx.CompositeDisposableHelper
import com.torlanix.R
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginDurationTracker
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.LoginPhone
import com.torlanix.module.login.LoginViewModel
import kotlinx.coroutines.launch
import member.MemberHelper
import memberinfo.MemberInfoStore
import java.util.UUID

/**
 * The login step that checks the SMS or voice code sent to the member's phone. Each answer of the
 * backend goes through [LoginChecksumPresenter], which picks what this view shows.
 */
class LoginChecksumFragment : Fragment(), ChecksumLoginView {

    /**
     * One tracker for the fragment's whole life, handed out by durationTracker(), so every caller
     * gets the same instance.
     */
    private val tracker = LoginDurationTracker()

    /**
     * Shared with the activity and the other login steps, so a login type set here is seen by all
     * of them.
     */
    val mainViewModel: LoginViewModel by activityViewModels()

    /** The phone the code was sent to. */
    val presenter: LoginPhone
        get() = LoginPhone.from(arguments)

    /** Where the login screen was opened from, for analytics. */
    val trackingSource: String?
        get() = arguments?.getString(ARG_TRACKING_SOURCE)

    /** Maps the backend's checksum answers onto this view. */
    lateinit var checksumPresenter: LoginChecksumPresenter
        /**
         * Only onCreateView assigns it, so reading it before the view exists throws
         * UninitializedPropertyAccessException.
         */
        private set

    /** The last verify answer: it holds the member once the code is verified. */
    private var lastAnswer: LoginReturnCode? = null

    fun durationTracker(): LoginDurationTracker = tracker

    /**
     * Builds a new MemberHelper on each call from the fragment's current context.
     */
    fun memberInfoStore(): MemberHelper = MemberHelper(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing token argument becomes an empty string instead of a crash, and RETRY_LIMIT (3)
        // goes to the repository together with the phone.
        val repo = ChecksumRepository(arguments?.getString(ARG_USER_TOKEN).orEmpty(), presenter.cellphone, RETRY_LIMIT)
        // Each view creation makes a new presenter with a new random event id.
        checksumPresenter = LoginChecksumPresenter(
            this, repo, LoginRegisterHandler(requireActivity(), 0, CompositeDisposableHelper()),
            MemberInfoStore.getInstance(), LoginMethod.Torlanix, UUID.randomUUID().toString(),
        )
        val view = inflater.inflate(R.layout.login_checksum_fragment, container, false)
        view.findViewById<TextView>(R.id.checksum_message).text = getString(R.string.login_checksum_sent, presenter.cellphone)
        view.findViewById<View>(R.id.checksum_verify).setOnClickListener {
            // The code is trimmed, so spaces around a pasted code are dropped, but an empty field
            // is still sent.
            verify(view.findViewById<EditText>(R.id.checksum_code).text.toString().trim())
        }
        view.findViewById<View>(R.id.checksum_resend).setOnClickListener {
            // The button stays disabled until enableResend is called.
            it.isEnabled = false
            // Launched on the view's lifecycle, so the request is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { checksumPresenter.resendChecksumCode(true) }
        }
        view.findViewById<View>(R.id.checksum_resend_voice).setOnClickListener {
            it.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { checksumPresenter.resendChecksumCodeUseVoice(true) }
        }
        return view
    }

    private fun verify(code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from the request becomes null, so a failed call ends the same way as
            // an empty reply.
            lastAnswer = runCatching {
                checksumPresenter.repo.verifyChecksumCode(code, checksumPresenter.loginType.value)
            }.getOrNull()
            // A failed request shows a dialog here, and the presenter still receives the null
            // answer.
            if (lastAnswer == null) showErrorDialog(getString(R.string.login_failed))
            // lastAnswer is set before this call, so onChecksumVerified finds the member data if
            // the presenter calls it.
            checksumPresenter.handleChecksumReturnCode(lastAnswer)
        }
    }

    private fun showMessage(message: String?) {
        // Does nothing once the view is gone, and a null or empty message hides the error line.
        view?.findViewById<TextView>(R.id.checksum_error)?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onChecksumVerified() {
        showMessage(null)
        // If there is no answer or it holds no Data, the step stays on screen and nothing goes to
        // the activity.
        val data = lastAnswer?.Data ?: return
        (activity as? LoginMainActivity)?.onLoggedIn(data, presenter.cellphone, LoginFlowState.TorlaNixLogin)
    }

    override fun onRegisterFlowStart() {
        // Registration starts from the phone, so the shared type is set back to Phone, whatever
        // was picked before.
        mainViewModel.loginType = LoginViewModel.LoginType.Phone
    }

    override fun onChecksumCodeResent() = showMessage(getString(R.string.login_checksum_resent))

    override fun onVoiceChecksumCodeResent() = showMessage(getString(R.string.login_checksum_resent_voice))

    override fun showLoginBlocked(message: String?) = showErrorDialog(message)

    override fun showLoginUnavailable() = showErrorDialog(getString(R.string.login_unavailable))

    override fun showChecksumError(message: String?) = showMessage(message)

    override fun showChecksumWarning(message: String?) = showMessage(message)

    override fun showErrorDialog(message: String?) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showAccountConflict(message: String?) = showErrorDialog(message)

    /**
     * Hands the LINE account sync to the presenter's after-login helper, together with the
     * presenter's event id.
     */
    override fun showLineSyncAccount(state: LoginFlowState, extra: LoginExtra?) = checksumPresenter.afterLoginHelper.handleLoginStatus(state, extra, checksumPresenter.eventId)

    override fun showLineSyncRunOut(state: LoginFlowState, extra: LoginExtra?) = showLoginUnavailable()

    override fun showLineNextStep(message: String, state: LoginFlowState, extra: LoginExtra?) = showErrorDialog(message)

    /**
     * The SMS and voice resend buttons always change together here, never one without the other.
     */
    override fun resetResendState() {
        view?.findViewById<View>(R.id.checksum_resend)?.isEnabled = false
        view?.findViewById<View>(R.id.checksum_resend_voice)?.isEnabled = false
    }

    override fun enableResend() {
        view?.findViewById<View>(R.id.checksum_resend)?.isEnabled = true
        view?.findViewById<View>(R.id.checksum_resend_voice)?.isEnabled = true
    }

    /**
     * This step shows no loading indicator, so there is nothing to hide.
     */
    override fun hideLoading() = Unit

    companion object {
        const val ARG_TRACKING_SOURCE = "login.tracking.source"
        const val ARG_USER_TOKEN = "login.checksum.user.token"
        private const val RETRY_LIMIT = 3

        /** The step for the code sent to [cellphone]; [userToken] names the login attempt. */
        fun newInstance(countryCode: String, cellphone: String, userToken: String) = LoginChecksumFragment().apply {
            // No tracking-source argument is set, so trackingSource reads null for fragments built
            // here.
            arguments = bundleOf(
                LoginPhone.ARG_COUNTRY_CODE to countryCode,
                LoginPhone.ARG_CELLPHONE to cellphone,
                ARG_USER_TOKEN to userToken,
            )
        }
    }
}

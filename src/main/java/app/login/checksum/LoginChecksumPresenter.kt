/*
 * Maps server return codes from the checksum, resend, Facebook, third-party and Line calls onto
 * ChecksumLoginView updates. For codes that start registration, it hands a LoginFlowState, the
 * extra and this presenter's eventId to LoginRegisterHandler. The LoginMethod given at
 * construction fixes loginType, whose value the resend extensions send to ChecksumRepository.
 * Their results come back through handleLogoutCode and handleResetCode. A code that no branch
 * lists falls through the when with no effect.
 */
package app.login.checksum

import app.login.LoginRegisterHandler
import app.login.extra.LoginExtra
import app.login.LoginFlowState
import app.login.method.LoginMethod
import app.login.type.LoginType
import memberinfo.MemberInfoStore
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LoginChecksumPresenter(
    val view: ChecksumLoginView,
    val repo: ChecksumRepository,
    var afterLoginHelper: LoginRegisterHandler,
    private val loginMainManager: MemberInfoStore,
    loginMethod: LoginMethod,
    val eventId: String,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /**
     * These are read from repo once, while the presenter is constructed, so later reassignments of
     * repo's properties are not seen through these fields.
     */
    val userToken = repo.userToken
    val accountKey = repo.accountKey
    val retryLimit = repo.retryLimit

    /**
     * scope runs on mainDispatcher, which is Dispatchers.Main by default, under job, so cancelling
     * job cancels every coroutine launched in scope.
     */
    private val job = Job()
    private val scope = CoroutineScope(mainDispatcher + job)

    /**
     * This is evaluated during construction, so view must already be usable then. Any LoginMethod
     * other than the four listed shows the unavailable message at once and falls back to
     * LoginType.Normal.
     */
    val loginType: LoginType = when(loginMethod) {
        LoginMethod.Line -> LoginType.Line
        LoginMethod.Facebook -> LoginType.Facebook
        LoginMethod.Torlanix -> LoginType.Normal
        LoginMethod.ThirdParty -> LoginType.ThirdParty
        else -> {
            view.showLoginUnavailable()
            LoginType.Normal
        }
    }

    /**
     * A null code is ignored. Each known code calls one view method and passes the server Message
     * where the view shows text; API3155 and API3069 both end in the same error dialog.
     */
    fun handleChecksumReturnCode(returnCode: LoginReturnCode?) {
        returnCode ?: return
        when (returnCode.ReturnCode) {
            "API3061" -> this.view.onChecksumVerified()
            "API3062" -> this.view.showLoginBlocked(returnCode.Message)
            "API3063" -> this.view.showChecksumError(returnCode.Message)
            "API3064" -> this.view.showChecksumWarning(returnCode.Message)
            "API3155" -> this.view.showErrorDialog(returnCode.Message)
            "API3069" -> this.view.showErrorDialog(returnCode.Message)
        }
    }

    /**
     * On API3121 the view is told that registration starts before the handler runs. The handler
     * gets FacebookRegisterOpenFlow when isStoreShopper is true and FacebookRegister otherwise.
     * For example, isStoreShopper=false with API3121 yields FacebookRegister.
     */
    fun handleFacebookReturnCode(isStoreShopper: Boolean, returnCode: LoginReturnCode?, extra: LoginExtra?) {
        returnCode ?: return
        when (returnCode.ReturnCode) {
            "API3121" -> {
                this.view.onRegisterFlowStart()
                if (isStoreShopper) {
                    afterLoginHelper.handleLoginStatus(LoginFlowState.FacebookRegisterOpenFlow, extra, eventId)
                } else {
                    afterLoginHelper.handleLoginStatus(LoginFlowState.FacebookRegister, extra, eventId)
                }
            }
            "API3122" ->  this.view.showLoginBlocked(returnCode.Message)
            "API3123" -> this.view.showLoginUnavailable()
            "API3124" -> this.view.showAccountConflict(returnCode.Message)
            "API3129" -> this.view.showErrorDialog(returnCode.Message)
        }
    }

    /**
     * This has the same shape as the Facebook handler but uses the API322x codes and the
     * ThirdParty flow states.
     */
    fun handleThirdPartyReturnCode(isStoreShopper: Boolean, returnCode: LoginReturnCode?, extra: LoginExtra?) {
        returnCode ?: return
        when (returnCode.ReturnCode) {
            "API3221" -> {
                this.view.onRegisterFlowStart()
                if (isStoreShopper) {
                    afterLoginHelper.handleLoginStatus(LoginFlowState.ThirdPartyRegisterOpenFlow, extra, eventId)
                } else {
                    afterLoginHelper.handleLoginStatus(LoginFlowState.ThirdPartyRegister, extra, eventId)
                }
            }
            "API3222" ->  this.view.showLoginBlocked(returnCode.Message)
            "API3223" -> this.view.showLoginUnavailable()
            "API3224" -> this.view.showAccountConflict(returnCode.Message)
            "API3229" -> this.view.showErrorDialog(returnCode.Message)
        }
    }

    /**
     * Handles the result of resendChecksumCode. API3052 reports the resent code and resets the
     * resend state. Each failure code resets the resend state and re-enables resending before
     * showing the message, so the user can try again.
     */
    fun handleLogoutCode(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3051" -> {
            }
            "API3052" -> {
                this.view.onChecksumCodeResent()
                this.view.resetResendState()
            }
            "API3053" -> {
                this.view.resetResendState()
                this.view.enableResend()
                this.view.showChecksumError(returnCode.Message)
            }
            "API3059",
            "API3155" ->
            {
                this.view.resetResendState()
                this.view.enableResend()
                this.view.showErrorDialog(returnCode.Message)
            }
        }
    }

    /**
     * Handles the results of resendChecksumCodeUseVoice with the voice callback. Unlike
     * handleLogoutCode, the message is shown before the resend state is reset, and API3155 is not
     * handled here.
     */
    fun handleResetCode(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3051" -> {
            }
            "API3052" -> {
                this.view.onVoiceChecksumCodeResent()
                this.view.resetResendState()
            }
            "API3053" -> {
                this.view.showChecksumError(returnCode.Message)
                this.view.resetResendState()
                this.view.enableResend()
            }
            "API3059" -> {
                this.view.showErrorDialog(returnCode.Message)
                this.view.resetResendState()
                this.view.enableResend()
            }
        }
    }

    /**
     * LoginLineConfirmCodeResult uses lower-case returnCode and message fields. API3329 and
     * API3342 share one error dialog.
     */
    fun handleLineConfirmCodeResult(isStoreShopper: Boolean, returnCode: LoginLineConfirmCodeResult?, extra: LoginExtra?) {
        returnCode ?: return
        when (returnCode.returnCode) {
            "API3322" -> view.showLoginUnavailable()
            "API3323" -> this.view.showLoginBlocked(returnCode.message)
            "API3324" -> this.view.showAccountConflict(returnCode.message)
            "API3329", "API3342" -> this.view.showErrorDialog(returnCode.message)
            "API3343" -> {
                this.view.onRegisterFlowStart()
                // Store shoppers get the open-flow variant of Line registration.
                val state = if (isStoreShopper) {
                    LoginFlowState.LineRegisterOpenFlow
                } else {
                    LoginFlowState.LineRegister
                }
                when {
                    // isSync is checked before isRunOut. When data is null, or both checks are
                    // false, the handler continues registration directly.
                    returnCode.data?.isSync() == true -> this.view.showLineSyncAccount(state, extra)
                    returnCode.data?.isRunOut() == true -> this.view.showLineSyncRunOut(state, extra)
                    else -> afterLoginHelper.handleLoginStatus(state, extra, eventId)
                }
            }
            "API3344" -> {
                // Here the message field is read as the next step. When it is null the flow goes
                // straight to the handler; otherwise the view shows that step with the chosen
                // state.
                val nextStep = returnCode.message
                val state = if (isStoreShopper) {
                    LoginFlowState.LineRegisterOpenFlow
                } else {
                    LoginFlowState.LineRegister
                }
                if (nextStep == null) {
                    afterLoginHelper.handleLoginStatus(state, extra, eventId)
                } else {
                    this.view.showLineNextStep(nextStep, state, extra)
                }
            }
        }
    }
}

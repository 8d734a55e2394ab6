/*
 * Declares the callbacks a checksum login screen implements. Most message callbacks accept null,
 * so an implementation must handle a missing text. The LINE callbacks also receive the flow state
 * and an optional extra.
 */
package app.login.checksum

import app.login.LoginFlowState
import app.login.extra.LoginExtra

/** What the checksum (OTP) login step shows for each answer of the backend ([LoginChecksumPresenter]). */
interface ChecksumLoginView {
    fun onChecksumVerified()
    fun onRegisterFlowStart()
    fun onChecksumCodeResent()
    fun onVoiceChecksumCodeResent()
    fun showLoginBlocked(message: String?)
    fun showLoginUnavailable()
    fun showChecksumError(message: String?)
    fun showChecksumWarning(message: String?)
    fun showErrorDialog(message: String?)
    fun showAccountConflict(message: String?)
    fun showLineSyncAccount(state: LoginFlowState, extra: LoginExtra?)
    fun showLineSyncRunOut(state: LoginFlowState, extra: LoginExtra?)
    /**
     * Unlike the other message callbacks, this one always gets a non-null message.
     */
    fun showLineNextStep(message: String, state: LoginFlowState, extra: LoginExtra?)
    fun resetResendState()
    fun enableResend()
    fun hideLoading()
}

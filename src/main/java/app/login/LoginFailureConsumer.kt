/*
 * Error handler for a failed post-login API chain: clears the refresh callback, logs the throwable
 * wrapped in a new Exception, then reports the failure.
 */
package app.login

import memberinfo.MemberInfoStore
import settings.RefreshCallback
import io.reactivex.functions.Consumer
import app.ui.helpers.GooglePlayServicesHelper

class LoginFailureConsumer(
        private val employeeReferralCodeInfo: RefreshCallback,
        private val owner: LoginRegisterHandler,
        private val loginStatus: LoginFlowState
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        employeeReferralCodeInfo.clear()

        GooglePlayServicesHelper.getInstance().recordException(Exception("Call api failed after login successfully", throwable))
        val registerFlow = loginStatus.isRegisterFlow
        // With no login callback set, nothing is notified; the flag says whether the register flow
        // was active.
        MemberInfoStore.getInstance().loginCallback?.onLoginFailed(registerFlow)
    }
}

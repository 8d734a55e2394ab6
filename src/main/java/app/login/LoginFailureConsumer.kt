package app.login

import app.auth.LoginStatus
import app.member.MemberInfoStore
import app.referral.RefereeInfo
import io.reactivex.functions.Consumer
import app.ui.helpers.GooglePlayServicesHelper

class LoginFailureConsumer(
        private val employeeReferralCodeInfo: RefereeInfo,
        private val owner: LoginSuccessErrorFireBase,
        private val loginStatus: LoginStatus
) : Consumer<Throwable> {

    /**
     * Clears the referral info, logs the error, and tells the login callback, if any, whether this
     * was a registration flow.
     */
    override fun accept(throwable: Throwable) {
        employeeReferralCodeInfo.clear()

        GooglePlayServicesHelper.getInstance().logException(Exception("Call api failed after login successfully", throwable))
        val registerFlow = loginStatus.isRegisterFlow
        MemberInfoStore.getInstance().loginCallback?.onLoginFailed(registerFlow)
    }
}

/*
 * Resends the checksum code for loginType.value and routes a non-null result to handleLogoutCode.
 * Errors are reported only when isShowErrorDialog is true, and loading is always hidden.
 */
package app.login.checksum

import reactive.ErrorReporter

suspend fun LoginChecksumPresenter.resendChecksumCode(isShowErrorDialog: Boolean) {
    try {
         repo.resendChecksumCode(this.loginType.value)?.let {
             this.handleLogoutCode(returnCode = it)
        }
    } catch (e: Throwable) {
        if (isShowErrorDialog) {
            ErrorReporter.report(e)
        }
    } finally {
        this.view.hideLoading()
    }
}

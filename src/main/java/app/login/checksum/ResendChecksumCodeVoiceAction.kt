/*
 * Voice variant of the resend: a non-null result goes to handleResetCode. A thrown error is
 * reported only when isShowErrorDialog is true and is otherwise dropped, and loading is always
 * hidden.
 */
package app.login.checksum

import reactive.ErrorReporter

suspend fun LoginChecksumPresenter.resendChecksumCodeUseVoice(isShowErrorDialog: Boolean) {
    try {
        repo.resendChecksumCodeUseVoice(this.loginType.value)?.let {
            this.handleResetCode(returnCode = it)
        }
    } catch (e: Throwable) {
        if (isShowErrorDialog) {
            this.view.apply {
                ErrorReporter.report(e)
            }
        }
    } finally {
        this.view.hideLoading()
    }
}

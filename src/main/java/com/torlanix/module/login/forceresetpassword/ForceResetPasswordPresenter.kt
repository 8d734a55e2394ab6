package com.torlanix.module.login.forceresetpassword

/** The account and the new password of a forced password reset. */
class ForceResetPasswordPresenter {
    var account: String = ""
    var password: String = ""
}

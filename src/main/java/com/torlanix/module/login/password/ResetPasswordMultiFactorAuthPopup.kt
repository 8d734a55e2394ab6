package com.torlanix.module.login.password

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

/**
 * The password-reset check that asks the member for a date (year and month) to confirm who they
 * are; the date picker writes the picked date into [binding]'s date input.
 */
class ResetPasswordMultiFactorAuthPopup(context: Context) : Dialog(context) {

    val binding: ResetPasswordMultiFactorAuthPopupBinding =
        ResetPasswordMultiFactorAuthPopupBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    /** [month] (1 to 12) as two digits, e.g. "03". */
    fun formatMonth(month: Int): String = String.format("%02d", month)
}

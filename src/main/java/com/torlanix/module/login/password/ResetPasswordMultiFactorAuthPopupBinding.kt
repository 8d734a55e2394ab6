/*
 * Inflates the popup's layout with no parent and looks up its date field once.
 */
package com.torlanix.module.login.password

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.torlanix.R

/** The views of layout reset_password_multi_factor_auth_popup that the popup uses. */
class ResetPasswordMultiFactorAuthPopupBinding private constructor(val root: View) {

    /**
     * Looked up at construction, so a layout without this id makes building the binding fail at
     * once.
     */
    val dateInput: EditText = root.findViewById(R.id.reset_password_date_input)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResetPasswordMultiFactorAuthPopupBinding =
            ResetPasswordMultiFactorAuthPopupBinding(inflater.inflate(R.layout.reset_password_multi_factor_auth_popup, null, false))
    }
}

package com.torlanix.module.login

/** The phone number a login step works with: its country calling code and the number. */
data class LoginPhone(val countryCode: String, val cellphone: String) {

    companion object {
        const val ARG_COUNTRY_CODE = "login.phone.country.code"
        const val ARG_CELLPHONE = "login.phone.cellphone"

        /** The phone a login fragment was opened with, from its arguments. */
        fun from(arguments: android.os.Bundle?): LoginPhone = LoginPhone(
            arguments?.getString(ARG_COUNTRY_CODE).orEmpty(),
            arguments?.getString(ARG_CELLPHONE).orEmpty(),
        )
    }
}

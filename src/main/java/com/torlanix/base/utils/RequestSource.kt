package com.torlanix.base.utils

/** Where a request comes from, sent to the backend as the request source. */
object RequestSource {

    /** The request sources and their wire values. */
    enum class Type(val value: String) {
        EMPLOYEE_REFERRAL_CODE("EmployeeReferralCode"),
        LINE_FR("LineFr")
    }
}

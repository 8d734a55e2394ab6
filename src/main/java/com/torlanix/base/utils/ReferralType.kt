package com.torlanix.base.utils

/** The kinds of referral code a device can carry, with their wire value. */
enum class ReferralType(val value: String) {
    EMPLOYEE_REFERRAL_CODE("EmployeeReferralCode"),
}

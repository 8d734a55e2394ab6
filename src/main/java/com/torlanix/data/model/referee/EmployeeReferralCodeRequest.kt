package com.torlanix.data.model.referee

/** Request body that binds an employee referral code to the member. */
data class EmployeeReferralCodeRequest(
    val guid: String,
    val shopId: Int,
    val referrerId: String?,
    val referralCode: String?,
    val isNotificationEnabled: Boolean,
    val referralType: String?,
    val source: String,
)

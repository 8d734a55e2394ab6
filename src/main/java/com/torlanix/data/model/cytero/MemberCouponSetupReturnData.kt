package com.torlanix.data.model.cytero

/** The backend's answer to taking a coupon: a return code (API0001 is success) and a message. */
data class MemberCouponSetupReturnData(
    val returnCode: String? = null,
    val message: String? = null,
)

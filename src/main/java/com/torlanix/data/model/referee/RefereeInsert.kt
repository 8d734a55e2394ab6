package com.torlanix.data.model.referee

/** The backend answer to binding a referral code: API0001 bound, API2001 already bound. */
data class RefereeInsert(
    val returnCode: String? = null,
    val message: String? = null,
    val data: RefereeInsertData? = null,
)

/** The binding: register type, and the bound employee's name, code and location. */
data class RefereeInsertData(
    val registerType: RefereeRegisterType? = null,
    val name: String? = null,
    val code: String? = null,
    val locationName: String? = null,
)

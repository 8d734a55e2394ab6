package com.torlanix.data.model.login

/** The backend's answer to a login step (password, OTP verify or resend): its code and message. */
data class LoginReturnCode(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: LoginData? = null,
)

/** The member a successful login step is for, and their token. */
data class LoginData(
    val memberId: Int = 0,
    val memberCode: String? = null,
    val token: String? = null,
    val fullName: String? = null,
    /** The shop's registration settings, sent with a registration (see app.login.MemberRegistrationCache). */
    val registrationSetting: com.torlanix.data.model.brivanor.RegistrationSettingMember? = null,
)

package app.login.type

/** The login type sent with checksum (OTP) requests and stored for the member; [None] when logged out. */
enum class LoginType(val value: String) {
    None(""),
    Normal("Normal"),
    Facebook("Facebook"),
    Line("Line"),
    ThirdParty("ThirdParty"),
}

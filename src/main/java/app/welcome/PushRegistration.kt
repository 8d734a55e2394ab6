package app.welcome

/** A device's push registration: its installation [guid], push [token] and, for a member, the member code. */
data class PushRegistration(
    val guid: String = "",
    val token: String = "",
    val shopId: Int = 0,
    val memberCode: String? = null,
    val type: String = "",
)

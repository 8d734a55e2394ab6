package referee

/** A store's referring employee: whether there is one, with the name, code and scan-code URL. */
data class RefereeProfileResult(
    val found: Boolean,
    val name: String = "",
    val code: String = "",
    val scanCodeUrl: String = "",
)

package n2

/**
 * Which member id the Appier SDK identifies members by, as its settings' userIdType names it.
 */
enum class UserIdType(val value: String) {
    MemberCode("MemberCode"),
    OuterId("OuterId"),
    ;

    companion object {
        /** The type named [value]; [MemberCode] when none matches. */
        fun fromValue(value: String?): UserIdType = entries.find { it.value == value } ?: MemberCode
    }
}

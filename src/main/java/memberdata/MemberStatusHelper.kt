package memberdata

/**
 * Reads the member status that the VIP member data carries.
 */
object MemberStatusHelper {
    /** The status of a shopper who has not become a VIP member yet. */
    const val NON_VIP = "NonVIP"

    /** Whether [statusTypeDef] is the non-VIP status (any case); a missing status is not. */
    @JvmStatic
    fun isNonVipMember(statusTypeDef: String?): Boolean = NON_VIP.equals(statusTypeDef, ignoreCase = true)
}

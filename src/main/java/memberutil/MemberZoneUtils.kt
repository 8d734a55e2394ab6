package memberutil

/** Checks on the member data that the member zone loads. */
object MemberZoneUtils {

    /** A blank VIP status, or the server's "Invalid", means the member has no usable VIP status. */
    @JvmStatic
    fun isInvalidStatus(statusTypeDef: String?): Boolean =
        statusTypeDef.isNullOrBlank() || statusTypeDef.equals("Invalid", ignoreCase = true)
}

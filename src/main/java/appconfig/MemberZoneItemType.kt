package appconfig

/**
 * The entries the member zone can list below its dashboard; the shop's setting names them in the
 * order they are shown.
 */
enum class MemberZoneItemType {
    CUSTOM_LINK,
    LOYALTY_POINT,
    COUPON_POINT_EXCHANGE,
    PRESENT_OPEN_CARD,
    PRESENT_BIRTHDAY,
    REWARD_POINT,
    REGULAR_ORDER_MANAGEMENT,
    MEMBER_INFO,
    E_INVOICE_CARRIER,
    LEVEL_DESCRIPTION,
    VIP_OTHER_INFO,
    QUESTION,
    SHOP_QA,
    LOCATION_BOOK,
    INVOICE,
    EMPLOYEE_REFERRAL_CODE,
    MEMBER_RIGHT,
    CREDIT_CARD_COMMON,
    CHANGE_PASSWORD,
    VIP_MEMBER_CODE,
    LOGOUT,
    DELETE_ACCOUNT_ENTRY;

    companion object {
        /** The entry named [name] (any case), or null for a name the app does not know. */
        @JvmStatic
        fun from(name: String?): MemberZoneItemType? = entries.find { it.name.equals(name, ignoreCase = true) }
    }
}

/*
 * Lists the member menu entries, each carrying the string key it is looked up by.
 */
package app.config

enum class MemberMenuItem(val value: String) {
    NONE("none"),
    LOYALTY_POINT("loyalty_point"),
    COUPON_POINT_EXCHANGE("coupon_point_exchange"),
    PRESENT_OPEN_CARD("present_open_card"),
    PRESENT_BIRTHDAY("present_birthday"),
    REWARD_POINT("reward_point"),
    REGULAR_ORDER_MANAGEMENT("regular_order_management"),
    MEMBER_INFO("member_info"),
    E_INVOICE_CARRIER("e_invoice_carrier"),
    LEVEL_DESCRIPTION("level_description"),
    CUSTOM_LINK("custom_link"),
    VIP_OTHER_INFO("vip_other_info"),
    QUESTION("question"),
    SHOP_QA("shop_qa"),
    LOCATION_BOOK("location_book"),
    INVOICE("invoice"),
    EMPLOYEE_REFERRAL_CODE("employee_referral_code"),
    MEMBER_RIGHT("member_right"),
    /**
     * Its key is "credit_card" rather than the enum name, so lookups must go by value.
     */
    CREDIT_CARD_COMMON("credit_card"),
    CHANGE_PASSWORD("change_password"),
    VIP_MEMBER_CODE("vip_member_code"),
    LOGOUT("logout"),
    DELETE_ACCOUNT_ENTRY("delete_account_entry");

    companion object {
        /**
         * Matches keys ignoring case, so "LOGOUT" gives LOGOUT; a null or unknown key gives NONE
         * instead of throwing.
         */
        fun fromValue(value: String?): MemberMenuItem {
            return MemberMenuItem.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}

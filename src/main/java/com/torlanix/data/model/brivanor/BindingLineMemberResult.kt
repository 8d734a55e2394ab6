package com.torlanix.data.model.brivanor

/** The outcomes of binding the member to LINE that the member zone tells apart. */
enum class BindingLineMemberResult {
    FIRST_BINDING,
    BINDING_SUCCESS,
    SHOW_LINE_API_ERROR,
    ACCESS_TOKEN_ERROR,
    FRIENDSHIP_IS_REGISTERED,
    IS_NOT_FRIEND_WHEN_NO_CAMPAIGN,
    SUCCESS_ADD_FRIEND_FAILED,
    ALREADY_RECEIVE_COUPON,
    NO_LINE_CARRIER_CODE_ERROR,
    NOT_FOUND_CAMPAIGN_ERROR,
    INVALID_CAMPAIGN_ERROR,
    EXPIRED_CAMPAIGN_ERROR,
    Unknown;

    companion object {
        /** The outcome named [code]; [Unknown] for a name not listed. */
        fun from(code: String): BindingLineMemberResult = entries.firstOrNull { it.name == code } ?: Unknown
    }
}

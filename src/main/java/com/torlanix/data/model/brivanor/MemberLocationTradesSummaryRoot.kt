package com.torlanix.data.model.brivanor

/** The member's trades summed over the shop's locations, with the member's channels and custom rules. */
data class MemberLocationTradesSummaryRoot(val datum: Datum? = null) {
    data class Datum(
        val locationTradesSum: String? = null,
        val vipMemberChannelList: List<String>? = null,
        val vipMemberCustomRuleList: List<VipMemberCustomRule>? = null,
    )
}

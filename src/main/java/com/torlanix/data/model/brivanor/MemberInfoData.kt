package com.torlanix.data.model.brivanor

/** The member's photo and membership cards, one of them the default. */
data class MemberInfoData(val avatarUrl: String? = null, val membershipCards: List<MembershipCard>? = null) {
    data class MembershipCard(val cardMetaId: Long = 0, val membershipCardCode: String = "", val isDefault: Boolean = false)
}

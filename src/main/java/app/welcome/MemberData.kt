package app.welcome

/** The member's data answer: a return code and the member's ids, card and profile. */
data class MemberDataRoot(
    val returnCode: String = "",
    val datum: MemberDatum? = null,
)

/** The member's ids, card and profile. */
data class MemberDatum(
    val vipMember: VipMember? = null,
    val memberCode: String? = null,
    val vipShopMemberCard: VipShopMemberCard? = null,
    val vipMemberCode: String? = null,
    val vipMemberInfo: VipMemberInfo? = null,
) {
    data class VipMember(val memberId: Long = 0, val outerId: String? = null)

    data class VipShopMemberCard(val id: Long = 0)

    data class VipMemberInfo(val fullName: String? = null, val gender: Long? = null)
}

/** The member's items (points, coupons count…) by name. */
data class MemberItemData(val items: Map<String, String> = emptyMap())

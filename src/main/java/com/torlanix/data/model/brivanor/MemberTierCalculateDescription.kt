package com.torlanix.data.model.brivanor

/** How the shop works out the member's tier ([data]), as the backend answers it. */
data class MemberTierCalculateDescription(
    val returnCode: String = "",
    val message: String = "",
    val data: MemberTierCalculateDescriptionData = MemberTierCalculateDescriptionData(),
)

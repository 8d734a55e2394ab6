package com.torlanix.data.model.brivanor

/** How the member's tier is calculated, as the text the member level page shows. */
data class MemberTierCalculateDescription(
    val returnCode: String? = null,
    val message: String? = null,
    val data: MemberTierCalculateDescriptionData = MemberTierCalculateDescriptionData(),
)

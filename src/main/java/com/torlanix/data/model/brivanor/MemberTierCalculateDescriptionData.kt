package com.torlanix.data.model.brivanor

/** The shop's words on how the member's tier is worked out. */
data class MemberTierCalculateDescriptionData(val memberTierCalculateDescription: String = "")

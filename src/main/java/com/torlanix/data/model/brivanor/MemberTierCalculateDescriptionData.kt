package com.torlanix.data.model.brivanor

/** The text of a [MemberTierCalculateDescription]. */
data class MemberTierCalculateDescriptionData(val memberTierCalculateDescription: String? = null)

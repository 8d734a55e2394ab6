package com.torlanix.data.model.login

/** The member's hashed contact data, for analytics. */
data class GetVIPMemberHashInfoResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: VIPMemberHashInfo? = null,
)

data class VIPMemberHashInfo(val phoneHashed: String? = null)

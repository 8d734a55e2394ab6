package com.torlanix.data.model.brivanor

/** The member form as sent to the backend: each column's value, the shop and the member card. */
data class VipMemberPostData(
    val memberData: HashMap<String, String?>?,
    val shopId: Int,
    val memberCardId: Long,
)

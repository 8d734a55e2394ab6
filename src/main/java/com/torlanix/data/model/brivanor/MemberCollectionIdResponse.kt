package com.torlanix.data.model.brivanor

/** The ids of the sale pages a member collected. */
data class MemberCollectionIdResponse(
    val data: List<String>? = null,
)

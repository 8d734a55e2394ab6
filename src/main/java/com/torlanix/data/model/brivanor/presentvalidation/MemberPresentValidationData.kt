package com.torlanix.data.model.brivanor.presentvalidation

/** The present a validation found: its display name and which kinds of present it holds. */
data class MemberPresentValidationData(
    val displayName: String? = null,
    val hasCyteRo: Boolean? = null,
    val hasPoint: Boolean? = null,
    val hasOuterPresent: Boolean? = null,
)

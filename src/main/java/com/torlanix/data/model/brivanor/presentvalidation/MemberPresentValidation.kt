package com.torlanix.data.model.brivanor.presentvalidation

/** The answer of the member-present validation; an empty one stands for a failed check. */
data class MemberPresentValidation(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
    val data: MemberPresentValidationData? = null,
)

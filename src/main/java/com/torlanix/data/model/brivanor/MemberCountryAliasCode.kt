package com.torlanix.data.model.brivanor

/** The answer of the default-country request: a return code and the country's alias code. */
data class MemberCountryAliasCode(
    val returnCode: String? = null,
    val data: String? = null,
)

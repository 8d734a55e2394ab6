package com.torlanix.data.model.promotion.v3

/** The answer of the user-scope check of a promotion: the member card the member matched with. */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    val returnCode: String,
    val message: String?,
    val data: Data?
) {
    data class Data(val memberCardId: Long?)
}

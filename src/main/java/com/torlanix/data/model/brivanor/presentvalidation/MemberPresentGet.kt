package com.torlanix.data.model.brivanor.presentvalidation

/** The backend answer to which present of a kind the shop gives the member; [data] is null when none. */
data class MemberPresentGet(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
    val data: MemberPresentGetData? = null,
) {
    /** The return codes this answer uses. */
    enum class ReturnCode {
        API0001,
        API0002,
        API0003
    }
}

/** A present the member can get: its name and kind. */
data class MemberPresentGetData(
    val presentName: String? = null,
    val presentType: String? = null,
)

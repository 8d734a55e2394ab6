package com.torlanix.data.model.brivanor.presentvalidation

/** The answer of the first-download present dispatch: API0001 when the present was given to the member. */
data class DispatchFirstDownloadPresentResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: DispatchFirstDownloadPresentData? = null,
)

/** What was given: CyteRo and coupon entries, or a V2 present to show as a present popup. */
data class DispatchFirstDownloadPresentData(
    val cyteRoList: List<Any>? = null,
    val couponList: List<Any>? = null,
    val present: MemberPresentValidation? = null,
)

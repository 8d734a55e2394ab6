package com.torlanix.data.model.line

/** Reports the LINE "fr" (friend referral) code the app was opened with. */
data class LineFrRequestBody(
    val shopId: Int,
    val source: String,
    val frCode: String,
)

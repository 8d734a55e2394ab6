package com.torlanix.data.model.promotion.v3

/** The answer of the promotion-engine detail API. */
data class PromotionEngineDetail(
    val returnCode: String,
    val message: String,
    val data: PromotionEngineDetailData?
)

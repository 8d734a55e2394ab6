package com.torlanix.data.model.promotion.v3

/** The answer of the promotion sale-page list API: one page of a tab's products. */
data class PromotionEngineSalePageList(
    val returnCode: String,
    val message: String,
    val data: Data
) {
    data class Data(
        val totalCount: Int,
        val salePageList: List<SalePage>,
        val nextResultToken: String?
    )
}

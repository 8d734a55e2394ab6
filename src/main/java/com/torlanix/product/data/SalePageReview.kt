package com.torlanix.product.data

/** One review of a sale page: who wrote it, when (epoch ms), the stars, the SKU and the text. */
data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String,
)

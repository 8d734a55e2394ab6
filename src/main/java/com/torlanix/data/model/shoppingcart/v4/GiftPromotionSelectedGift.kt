package com.torlanix.data.model.shoppingcart.v4

/** A gift chosen in the cart: its sale page and SKU. */
data class GiftPromotionSelectedGift(
    val salePageId: Int,
    val salePageSkuId: Long?,
)

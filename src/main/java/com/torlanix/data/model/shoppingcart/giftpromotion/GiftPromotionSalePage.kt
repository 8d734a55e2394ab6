package com.torlanix.data.model.shoppingcart.giftpromotion

/** A gift of a cart's gift promotion, with its SKUs. */
data class GiftPromotionSalePage(
    val id: Int,
    val skuPropertySetList: List<Sku>?,
) {
    data class Sku(val skuId: Long?)
}

package com.torlanix.data.model.shoppingcart.promotion

/** The shopping cart's promotions answer. */
data class ShoppingCartPromotionResponse(val ReturnCode: String?, val Message: String?)

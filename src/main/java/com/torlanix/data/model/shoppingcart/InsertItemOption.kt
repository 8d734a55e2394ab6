package com.torlanix.data.model.shoppingcart

/** Extra choices sent with an item put into the cart: its regular-order cycle, when it has one. */
data class InsertItemOption(val regularOrderCycle: String? = null)

package com.torlanix.data.model.shoppingcart.v4

/** The pay and shipping types the shop shows for a front-end entry mode. */
class ShopPayShippingReturnCode
